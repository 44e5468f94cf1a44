package unnamed;

import android.content.Context;

/**
 * Delivers a snapshot to the tasks in the registry that wait for snapshotKey. Inactive and active
 * tasks are handled differently.
 */
public abstract class PermissionStep2<SnapshotDataType> implements ComponentProvider4 {
    public TaskManager registry;
    public DataSourceType snapshotKey;

    public PermissionStep2(TaskManager registry, DataSourceType snapshotKey) {
        this.registry = registry;
        this.snapshotKey = snapshotKey;
    }

    /**
     * Checks whether the task waits for this step's snapshot key.
     *
     * @param task task being checked
     * @param scanRequest snapshot data
     * @return true if the task should be notified of the snapshot
     */
    public boolean isTaskInterested(ScanContext task, SnapshotDataType scanRequest) {
        // The default ignores the snapshot data. Subclasses may override this to inspect it.
        return task.isWhitelisted(snapshotKey) && !task.isBlacklisted(snapshotKey);
    }

    public void onUnhandled(SnapshotDataType scanRequest) {
        // Called when no task took the snapshot; empty by default
    }

    public TaskManager getRegistry() {
        return registry;
    }

    public DataSourceType getSnapshotKey() {
        return snapshotKey;
    }

    public boolean isEnabled() {
        return true;
    }

    /**
     * Notify any inactive tasks that are interested in this snapshot
     * @return true if any of the inactive tasks has been notified
     */
    public final boolean notifyAny(SnapshotDataType scanRequest) {
        boolean notified = false;
        boolean first = true;
        // An interested inactive task gets snapshotKey added through addBlacklisted and is then
        // passed to stopIfIdle.
        for (ScanContext task : registry.getInactiveTasks()) {
            if (isTaskInterested(task, scanRequest)) {
                // onFirstMatch runs at most once per call, before the first task is updated. It
                // does not run when no task is interested.
                if (first) {
                    onFirstMatch(scanRequest);
                    first = false;
                }
                notified = true;
                task.addBlacklisted(snapshotKey);
                registry.stopIfIdle(task);
            }
        }
        return notified;
    }

    /**
     * Called once, when the first inactive task interested in the snapshot has been found.
     */
    public abstract void onFirstMatch(SnapshotDataType scanRequest);

    public abstract void onTask(ScanContext task);

    /**
     * Notify any active tasks that are still interested in this snapshot
     * @return true if any of the active task has been notified
     */
    public final boolean notifyAll(SnapshotDataType scanRequest) {
        boolean notified = false;
        // Active tasks receive the snapshot itself through addEvent.
        for (SuspiciousActivityLog task : registry.getActiveTasks()) {
            if (isTaskInterested(task, scanRequest)) {
                notified = true;
                task.addEvent(snapshotKey, scanRequest);
            }
        }
        return notified;
    }

    public final boolean handleSnapshot(SnapshotDataType scanRequest) {
        boolean notified = false;
        // Both passes always run, inactive tasks first. The result is true if either pass notified
        // a task.
        notified |= notifyAny(scanRequest);
        notified |= notifyAll(scanRequest);
        return notified;
    }

    public void onSnapshot(SnapshotDataType snapshot) {
        // onUnhandled runs only when no inactive or active task was interested.
        if(!handleSnapshot(snapshot)) {
            onUnhandled(snapshot);
        }
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }
}
