package unnamed;

/**
 * Announces the licence manager's changes to the app; the licence module registers it beside the
 * licence manager (SysEngineLicenseModule). When a licence is applied (an activation's end, a
 * licence refresh, an expiry), a change of the licence type is posted with the new type
 * (PreferenceKeys2.UPDATE_INFO_SETTING) and any change of the licence as the licence-change
 * command (PreferenceKeys2.KEY_SETTING), so the statuses computed from the licence are computed
 * again.
 */
public class LicenseEventHandler extends AbstractFeatureHandler {

    @Override
    public void onPrepare() {
        ScanController2 licenseManager = getPresenter(ScanController2.class);
        licenseManager.applyFilter(type -> EventBus3.postWithParams(PreferenceKeys2.UPDATE_INFO_SETTING, type));
        licenseManager.registerCallback(() -> EventBus3.post(PreferenceKeys2.KEY_SETTING));
        super.onPrepare();
    }
}
