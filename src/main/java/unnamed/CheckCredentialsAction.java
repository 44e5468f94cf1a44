package unnamed;

/**
 * Verifies user credentials.
 */
public class CheckCredentialsAction extends CancellableTaskHolder {

    /**
     * Cached credentials for processing
     */
    public KeyValuePair credentials;

    /**
     * @return Request for verifying user credentials
     */
    private SettingsValue getCredentialsRequest() {
        // The request is built from the credentials cached at the moment of subscription.
        AccountInfo2 component = getRouter(AccountInfo2.class);
        SettingsValue request = component.checkStatus(credentials);
        return request;
    }

    /**
     * Result callback for the verification status.
     *
     * @param status Status of verification
     */
    private void onVerificationError(AccountAuthRequest.AccountStatus status) {
        // Every reported status ends with result -1. The status itself is not inspected.
        sendResult(-1, null);
    }

    /**
     * Result callback for the timeout value.
     *
     * @param timeoutMs Timeout value
     */
    private void onVerificationTimeout(Long timeoutMs) {
        // A timeout ends with result -100 and passes the timeout as the result payload.
        sendResult(-100, timeoutMs);
    }

    /**
     * Gets credentials from action context
     */
    public final void loadCredentials() {
        // A null argument keeps the credentials cached by an earlier run.
        KeyValuePair currentCredentials = (KeyValuePair) getData();
        if (currentCredentials != null) {
            credentials = currentCredentials;
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();

        loadCredentials();
        // With no credentials at all, the action finishes with 0 and sends no request.
        if (credentials != null) {
            setPageId("check_credentials");

            ObservableField<AccountAuthRequest.AccountStatus> request = new ObservableField<>();
            request.setSubscriptionSource(this::getCredentialsRequest);
            request.setValueSink(this::onVerificationError);
            request.setLongSink(this::onVerificationTimeout);

            runTask(request);

        } else {
            sendResult(0);
        }
    }

}
