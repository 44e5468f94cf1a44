package unnamed;

/**
 * Where a running detection-module update stands, as the native engine reports it (command 1301):
 * bytes or modules done out of a total, the stage, and the name of the module being handled.
 * Posted on PreferenceKeys2.PERIODIC_SETTING_2 while an update runs.
 */
public class UpdateProgress {
    public final long done;
    public final long total;
    public final Phase stage;
    public final String moduleName;

    public UpdateProgress(long done, long total, Phase stage, String moduleName) {
        this.done = done;
        this.total = total;
        this.stage = stage;
        this.moduleName = moduleName;
    }

    public long getDone() {
        return done;
    }

    public long getTotal() {
        return total;
    }

    public Phase getStage() {
        return stage;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * INITIALIZE before anything is fetched, DOWNLOAD while module files come in (done/total in bytes),
     * COMPILE while the downloaded modules are built (done/total in modules).
     */
    public enum Phase {
        INITIALIZE,
        DOWNLOAD,
        COMPILE
    }
}
