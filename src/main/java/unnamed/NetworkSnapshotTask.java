package unnamed;

public class NetworkSnapshotTask extends PermissionStep2<TimestampedEntry> {
    public NetworkSnapshotTask(TaskManager taskManager) {
        super(taskManager, DataSourceType.NETWORK_SNAPSHOT);
    }

    @Override
    public void onTask(ScanContext taskInfo) {
        // The snapshot is read on the calling thread; only onSnapshot is posted to the main thread.
        final TimestampedEntry snapshot = EventBus3.createTask(BaseKeys.NETWORK_SNAPSHOT).getResult();

        MainThreadExecutor.getInstance().postTask(new Task() {
            @Override
            public void run() {
                onSnapshot(snapshot);
            }
        });
    }

    @Override
    public void onFirstMatch(TimestampedEntry taskInfo) {
        // The finished snapshot is stored on the task manager.
        getRegistry().postFpEvent(taskInfo);
    }
}
