package unnamed;

/**
 * Reports the outcome of an on-demand action (one of GetOnDemandActionsRequest's): the sequence
 * number of the action and its result code.
 */
public class PostActionResultRequest extends BaseVoidTask {
    public final ItemPosition actionResult;

    public PostActionResultRequest(RequestOptions<Void> listener, ItemPosition actionResult) {
        super(listener);
        this.actionResult = actionResult;
    }

    @Override
    public void writeRequest(ContentNode command) {
        command.setProperty("seqnum", String.valueOf(actionResult.getItem().getTimestamp()))
                .setProperty("result", String.valueOf(actionResult.getPosition()));
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        // Every result must reach the server, each once.
        return RetryPolicy.RETRY_ONLY_UNIQUE;
    }

    @Override
    public String getRequestName() {
        return "post-on-demand-action-result";
    }
}
