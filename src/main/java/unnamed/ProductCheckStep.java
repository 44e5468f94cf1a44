package unnamed;

/**
 * Startup wizard step before the email selection: on a Huawei device whose system manager stops
 * apps that are not marked as protected (HuaweiProtectedAppsHelper.needsProtectedAppsSetup), it
 * shows the page that opens that setting (ID_EMUI_ROM_HUAWEI_PROTECTED, MiuiRomSupportFragment,
 * which every startup wizard registers and no other step shows; it closes with -1); on any other
 * device the step is passed over.
 */
public class ProductCheckStep extends BaseStepActivity {

    @Override
    public boolean shouldShow() {
        return HuaweiProtectedAppsHelper.needsProtectedAppsSetup();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_EMUI_ROM_HUAWEI_PROTECTED");
    }
}
