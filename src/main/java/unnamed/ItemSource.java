package unnamed;

/**
 * An entry of the start's task list: a DataSource task, or a ModuleItems group that
 * AppInitializer.drainTasks expands into its tasks in place.
 */
public interface ItemSource {
}
