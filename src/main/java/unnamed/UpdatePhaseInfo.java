package unnamed;

/**
 * Where a module update of the native engine stands (NativeNetworkClient.getPhaseInfo): two counters
 * reported by the engine for the phase, the phase, and the name the engine gives its current step.
 */
public class UpdatePhaseInfo {
    public enum Phase {
        INITIALIZE, DOWNLOAD, COMPILE
    }

    public final long done;
    public final long total;
    public final Phase phase;
    public final String name;

    public UpdatePhaseInfo(long done, long total, Phase phase, String name) {
        this.done = done;
        this.total = total;
        this.phase = phase;
        this.name = name;
    }
}
