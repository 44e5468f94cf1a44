/*
 * Turns an ActivationEvent2 into an ActivationRequest carrying its timeout and a shared listener
 * that posts every outcome as a TimedValue. An error posts null with the error timestamp, a
 * success without a value posts null with -1, and any other success posts the value with its own
 * timestamp.
 */
package unnamed;

public class TaskLoader extends AbstractLoader<LicenseResult> {
    public BaseRequest.RequestOptions<LicenseResult> listener = new BaseRequest.RequestOptions<LicenseResult>() {
        @Override
        public void onError(long timestamp) {
            TaskLoader.this.postResult(new TimedValue<LicenseResult>(null, timestamp));
        }

        @Override
        public void onSuccess(SuccessResult<LicenseResult> result) {
            if (result.getValue() == null) {
                TaskLoader.this.postResult(new TimedValue<LicenseResult>(null, -1L));
            } else {
                TaskLoader.this.postResult(new TimedValue<LicenseResult>(result.getValue(), result.getTimestamp()));
            }
        }
    };

    @Override
    public ActivationRequest createParams(ActivationEvent2 activationEvent) {
        ActivationRequest request = activationEvent.createRequest();
        request.setListener(this.listener);
        request.setTimeout(activationEvent.getTimeout());
        return request;
    }
}
