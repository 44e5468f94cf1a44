package unnamed;

public class NetworkSnapshotTask extends PermissionStep2<TimestampedEntry> {
    public NetworkSnapshotTask(TaskManager taskManager) {
        super(taskManager, DataSourceType.NETWORK_SNAPSHOT);
    }

    @Override
    public void start(ScanContext taskInfo) {
        // The snapshot is read on the calling thread; only finish is posted to the main thread.
        final TimestampedEntry snapshot = (TimestampedEntry) EventBus3.createTask(BaseKeys.NETWORK_SNAPSHOT).getResult();

        MainThreadExecutor.getInstance().postTask(new Refreshable() {
            @Override
            public void refresh() {
                finish(snapshot);
            }
        });
    }

    @Override
    public void handleResult(TimestampedEntry taskInfo) {
        // The finished snapshot is stored on the task manager.
        getManager().setNetworkSnapshot(taskInfo);
    }
}
