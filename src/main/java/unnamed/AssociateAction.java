package unnamed;

/**
 * Associates this device with the signed-in account under the device name entered on the
 * previous page, while the "associate_operation" progress page shows. Success ends with -1, a
 * failure with -100 and the error code.
 */
public class AssociateAction extends CancellableTaskHolder {
    private SettingsValue<AssociationTask.AssociationResult> createAssociateRequest(String deviceName) {
        return getRouter(AccountInfo2.class).associate(deviceName);
    }

    private void onAssociated(AssociationTask.AssociationResult result) {
        sendResult(-1, null);
    }

    private void onAssociateError(Long errorCode) {
        sendResult(-100, errorCode);
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("associate_operation");

        // The device name page hands its text on; a retry from the error page keeps it.
        String deviceName = getData() instanceof String ? (String) getData() : null;

        ObservableField<AssociationTask.AssociationResult> request = new ObservableField<>();
        request.setSubscriptionSource(() -> createAssociateRequest(deviceName));
        request.setValueSink(this::onAssociated);
        request.setLongSink(this::onAssociateError);
        runTask(request);
    }
}
