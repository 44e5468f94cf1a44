package unnamed;

public class PriorityConfig {
    public ModuleStatus priority;
    /**
     * DEFAULT is one shared instance and priority is public and not final, so assigning
     * DEFAULT.priority changes it for every holder.
     */
    public static final PriorityConfig DEFAULT = new PriorityConfig(ModuleStatus.NORMAL, 0);

    public ModuleStatus getPriority() {
        return this.priority;
    }

    public PriorityConfig(ModuleStatus moduleStatus, int i) {
        this.priority = moduleStatus;
    }

    public PriorityConfig(ModuleStatus moduleStatus, String str) {
        this.priority = moduleStatus;
    }
}
