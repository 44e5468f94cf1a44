/*
 * Lists three launch modes, each carrying a fixed display label that getLabel returns.
 */
package unnamed;

public enum LaunchType {
    SAFE_LAUNCHER("Safe Launcher"),
    SAFE_LAUNCHER_IN_APP("In App"),
    UNSAFE_LAUNCH("Unsafe Launch");

    public String label;

    LaunchType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }
}
