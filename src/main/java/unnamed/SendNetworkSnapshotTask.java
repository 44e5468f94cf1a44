package unnamed;

/**
 * Sends the network snapshot taken for a suspicious activity (TaskManager.postFpEvent) to the
 * anti-theft portal: the entry's name and value with the time it was taken, as
 * SendLocationCommand sends the GPS snapshot.
 */
public class SendNetworkSnapshotTask extends BaseVoidTask {
    public final TimestampedEntry snapshot;

    public SendNetworkSnapshotTask(BaseRequest.RequestOptions<Void> options, TimestampedEntry snapshot) {
        super(options);
        this.snapshot = snapshot;
    }

    @Override
    public void writeRequest(ContentNode command) {
        command.setProperty("datetime", ParamsBuilder.toTimeString(snapshot.getCreatedAt()));
        command.addChild("network")
                .addChildWithValue("name", StringUtils2.nullToEmpty(snapshot.getName()))
                .addChildWithValue("value", StringUtils2.nullToEmpty(snapshot.getValue()));
    }

    @Override
    public String getModuleName() {
        return "antitheft";
    }

    @Override
    public String getRequestName() {
        return "send-network-snapshot";
    }

    @Override
    public BaseRequest.RetryPolicy getRetryPolicy() {
        return BaseRequest.RetryPolicy.RETRY_LAST_ONLY;
    }
}
