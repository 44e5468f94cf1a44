package unnamed;

/**
 * Whether the home app needs the launcher entries switched off and on again before it shows a
 * changed entry (SafeLauncherController). Huawei devices are handled by the controller itself; for
 * the others the configuration decides.
 */
public final class LauncherRefreshPolicy {

    private LauncherRefreshPolicy() {
    }

    public static boolean isRequired() {
        return AppSettings3.getInstance3().launcherRefreshRequired;
    }
}
