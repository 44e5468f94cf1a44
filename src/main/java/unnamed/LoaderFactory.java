/*
 * Runs an association task for an activation event and posts its outcome as a TimedValue.
 * createParams builds the task around the listener. The listener posts the value with its duration
 * on a success with a value, null with -1 on a success with no value, and null with the reported
 * duration on an error.
 */
package unnamed;

public class LoaderFactory extends AbstractLoader<AssociationTask.AssociationResult> {

    public BaseRequest.RequestOptions<AssociationTask.AssociationResult> listener = new BaseRequest.RequestOptions<AssociationTask.AssociationResult>() {
        @Override
        public void onSuccess(SuccessResult<AssociationTask.AssociationResult> result) {
            if (result.getValue() == null) {
                // An empty success is posted with duration -1, while errors keep the duration they
                // report.
                LoaderFactory.this.postResult(new TimedValue<AssociationTask.AssociationResult>(null, -1L));
            } else {
                LoaderFactory.this.postResult(new TimedValue<AssociationTask.AssociationResult>(result.getValue(), result.getDuration()));
            }

        }

        @Override
        public void onError(long duration) {
            LoaderFactory.this.postResult(new TimedValue<AssociationTask.AssociationResult>(null, duration));
        }
    };

    @Override
    public AssociationTask createParams(ActivationEvent2 event) {
        WorkerConfig config = event.getRequest().getWorkerConfig();
        // The task gets the listener above, the session settings and the app store the app came
        // from. The event's request id is copied onto it.
        AssociationTask associationTask = new AssociationTask(this.listener, config, this.getViewModel2(TaskQueueAdapter.class).receive(PreferenceKeys2.STORE_INFO_SETTING));
        associationTask.setRequestId(event.getRequestId());
        return associationTask;
    }

}
