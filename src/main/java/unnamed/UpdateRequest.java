package unnamed;

/**
 * Sends the seat data of the device to the license server: the seat parameters with the OS
 * element, and the application parameters, as ConfigFactory.createSettingsBuilder collects them,
 * and the messaging parameters (the push token) as the association sends them (UpdateChecker3 sends
 * it when its content differs from the last one sent, and checks again on a new messaging id). The
 * answer carries no value.
 */
public class UpdateRequest extends BaseVoidTask {
    public final WorkerConfig workerConfig;

    public UpdateRequest(WorkerConfig workerConfig) {
        this.workerConfig = workerConfig;
    }

    @Override
    public String getRequestName() {
        return "post-seat-data";
    }

    /**
     * Only the newest seat data matters: an older one that is still pending is not sent again.
     */
    @Override
    public BaseRequest.RetryPolicy getRetryPolicy() {
        return BaseRequest.RetryPolicy.RETRY_LAST_ONLY;
    }

    @Override
    public void writeRequest(ContentNode command) {
        // Each part is written when it is set, as the activation request writes them.
        if (WorkerConfig.getWorkBuilder(workerConfig) != null) {
            ContentNode seat = ParamsBuilder.buildSeatParams(workerConfig.buildWork());
            if (workerConfig.getScheduler() != null) {
                seat.attachTo(ParamsBuilder.buildOs(workerConfig.getScheduler(), true));
            }
            command.attachTo(seat);
        }
        if (WorkerConfig.getForegroundBuilder(workerConfig) != null) {
            command.attachTo(ParamsBuilder.buildApplicationParams(workerConfig.buildForegroundWork(), true));
        }
        command.attachTo(ParamsBuilder.buildMessaging(EventBus3.getParams(PreferenceKeys2.STORE_INFO_SETTING)));
    }
}
