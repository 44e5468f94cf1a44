/*
 * Describes a void request named "enable" in the "antitheft" module, built from request options
 * and a device notification token. Its response body is ignored, and it is never retried.
 */
package unnamed;

public class AntiTheftEnableRequest extends BaseVoidTask {

    public AntiTheftEnableRequest(final RequestOptions<Void> options,
            final String deviceNotificationToken) {
        super(options, deviceNotificationToken);
    }

    @Override
    public String getRequestName() {
        return  "enable";
    }

    @Override
    public void handleResponse(ContentNode rawResponse) {
        // No parsing needed.
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return RetryPolicy.DO_NOT_RETRY;
    }

    @Override
    public String getModuleName() {
        return  "antitheft";
    }
}
