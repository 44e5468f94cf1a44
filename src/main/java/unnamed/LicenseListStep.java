package unnamed;

import java.util.List;

/**
 * Licence list wizard step (DefaultWizardNavigator): while the "get_licences_operation" progress page
 * shows, it asks the licence server for the licences of the account the device was associated with
 * (ActivationStatusRequester.activateAndFetch). The list (empty when the account has none) is handed
 * on with -1; when the server activated the device without a choice (no list) the step ends with
 * RESULT_ACTIVATED; a failed request ends with -100 and the error code, for the error page.
 */
public class LicenseListStep extends CancellableTaskHolder {

    public static final int RESULT_ACTIVATED = 1;

    private SettingsValue<List<LicenseInfo3>> createLicenseRequest() {
        return getRouter(ActivationStatusRequester.class).activateAndFetch();
    }

    private void onLicenses(List<LicenseInfo3> licenses) {
        if (licenses == null) {
            sendResult(RESULT_ACTIVATED, null);
        } else {
            sendResult(-1, licenses);
        }
    }

    private void onError(Long errorCode) {
        sendResult(-100, errorCode);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("get_licences_operation");

        ObservableField<List<LicenseInfo3>> request = new ObservableField<>();
        request.setSubscriptionSource(this::createLicenseRequest);
        request.setValueSink(this::onLicenses);
        request.setLongSink(this::onError);
        runTask(request);
    }
}
