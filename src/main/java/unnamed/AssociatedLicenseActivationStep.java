package unnamed;

/**
 * Licence list wizard step (DefaultWizardNavigator) that activates the licence chosen on the
 * "select_licence" page, while the "activation_operation" progress page shows: its public key goes
 * to the associated licence activation (ActivationStatusRequester.activate; ActivationCommandHandler
 * sends it as the "pkey" element). Activated ends with -1; a refused activation or a failed request
 * ends with -100 and the error code, for the error page.
 */
public class AssociatedLicenseActivationStep extends CancellableTaskHolder {

    private SettingsValue<ActivationResult> createActivationRequest() {
        return getRouter(ActivationStatusRequester.class).activate(((LicenseInfo3) getData()).getPkey());
    }

    private void onActivationResult(ActivationResult result) {
        if (result.isSuccess()) {
            sendResult(-1, null);
        } else {
            sendResult(-100, result.getErrorCode());
        }
    }

    private void onError(Long errorCode) {
        sendResult(-100, errorCode);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("activation_operation");

        ObservableField<ActivationResult> request = new ObservableField<>();
        request.setSubscriptionSource(this::createActivationRequest);
        request.setValueSink(this::onActivationResult);
        request.setLongSink(this::onError);
        runTask(request);
    }
}
