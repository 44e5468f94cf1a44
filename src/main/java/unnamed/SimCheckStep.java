package unnamed;

/**
 * Anti-theft setup step after the verify e-mail page (AntitheftActivateOperation): while the
 * "antitheft_verify_email_operation_progress" page shows, it asks the server whether the account
 * e-mail is verified yet (as EmailVerificationTask does in the onboarding flow). Verified (an
 * active account) is associated with this device (AccountInfo2.associateDefault, as
 * AntitheftLoginStep does) and goes on with -1, an account still waiting for the confirmation
 * returns to the verify e-mail page with 8, a failed request goes to its error page with -100 and
 * the error code.
 */
public class SimCheckStep extends CancellableTaskHolder {

    private SettingsValue<AccountAuthRequest.AccountStatus> createStatusRequest() {
        return getRouter(AccountInfo2.class).getStatus(true);
    }

    private SettingsValue<AssociationTask.AssociationResult> createAssociationRequest() {
        return getRouter(AccountInfo2.class).associateDefault();
    }

    private void onAssociated(AssociationTask.AssociationResult result) {
        sendResult(-1, null);
    }

    private void onStatus(ObservableField<AssociationTask.AssociationResult> association, AccountAuthRequest.AccountStatus status) {
        if (status == AccountAuthRequest.AccountStatus.ACTIVE) {
            runTask(association);
        } else {
            sendResult(8, null);
        }
    }

    private void onStatusError(Long errorCode) {
        sendResult(-100, errorCode);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_verify_email_operation_progress");

        // An active account is associated as AntitheftLoginStep associates it; its result goes on with -1.
        ObservableField<AssociationTask.AssociationResult> association = new ObservableField<>();
        association.setSubscriptionSource(this::createAssociationRequest);
        association.setValueSink(this::onAssociated);
        association.setLongSink(this::onStatusError);
        ObservableField<AccountAuthRequest.AccountStatus> request = new ObservableField<>();
        request.setSubscriptionSource(this::createStatusRequest);
        request.setValueSink(status -> onStatus(association, status));
        request.setLongSink(this::onStatusError);
        runTask(request);
    }
}
