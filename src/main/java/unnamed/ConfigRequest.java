package unnamed;

/**
 * Asks the portal for a configuration of this device (ConfigTarget) newer than the given sequence id
 * (0 = any). The answer holds the sequence id of the version sent and its content.
 */
public class ConfigRequest extends BaseRequest<ConfigResult> {
    public final ConfigTarget target;
    public final long sequenceId;

    public ConfigRequest(RequestOptions<ConfigResult> listener, ConfigTarget target, long sequenceId) {
        super(listener);
        this.target = target;
        this.sequenceId = sequenceId;
    }

    @Override
    public void writeRequest(ContentNode command) {
        command.setProperty("domain", target.domain.getDomainName())
                .setProperty("scope", target.global ? "global" : "specific")
                .setProperty("seqnum", String.valueOf(sequenceId));
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Only the newest request for the same target is worth sending again.
        return RetryPolicy.RETRY_ONLY_UNIQUE;
    }

    @Override
    public void parseResponse(VersionedPolicy response, DataStore document) {
        long seqnum = StringUtils2.parseLong(response.getChild("seqnum").getValue(), sequenceId);
        setResult(new SuccessResult<>(new ConfigResult(target, seqnum, response.getChild("configuration"))));
    }

    @Override
    public String getRequestName() {
        return "get-configuration";
    }
}
