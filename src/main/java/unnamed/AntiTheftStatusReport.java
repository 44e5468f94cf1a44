package unnamed;

/**
 * Reports a change of the anti-theft device state to the portal: the new state, why it changed
 * (none when not known) and the anti-theft sequence id the device last received.
 */
public class AntiTheftStatusReport extends BaseVoidTask {
    public final ThreatStatus state;
    public final StateReason reason;
    public final long sequenceId;

    public AntiTheftStatusReport(RequestOptions<Void> listener, ThreatStatus state, StateReason reason, long sequenceId) {
        super(listener);
        this.state = state;
        this.reason = reason == null ? StateReason.NONE : reason;
        this.sequenceId = sequenceId;
    }

    @Override
    public void writeRequest(ContentNode command) {
        command.setProperty("state", state.name())
                .setProperty("reason", reason.name())
                .setProperty("seqnum", String.valueOf(sequenceId));
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Only the latest state matters.
        return RetryPolicy.RETRY_LAST_ONLY;
    }

    @Override
    public String getRequestName() {
        return "post-device-state";
    }

    @Override
    public String getModuleName() {
        return "antitheft";
    }
}
