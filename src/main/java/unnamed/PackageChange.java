package unnamed;

/**
 * A change of a watched package: it came to the foreground (started) or its entry went away.
 */
public final class PackageChange {

    public final String packageName;
    public final boolean started;

    public PackageChange(String packageName, boolean started) {
        this.packageName = packageName;
        this.started = started;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isStarted() {
        return started;
    }
}
