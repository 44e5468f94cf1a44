/*
 * Holds a mutable AttentionStatus priority; DEFAULT uses NORMAL. Only the status argument of
 * either constructor is stored.
 */
package unnamed;

public class PriorityConfig {
    public AttentionStatus priority;
    public static final PriorityConfig DEFAULT = new PriorityConfig(AttentionStatus.NORMAL, 0);

    public AttentionStatus getPriority() {
        return this.priority;
    }

    public PriorityConfig(AttentionStatus moduleStatus, int i) {
        this.priority = moduleStatus;
    }

    public PriorityConfig(AttentionStatus moduleStatus, String str) {
        this.priority = moduleStatus;
    }
}
