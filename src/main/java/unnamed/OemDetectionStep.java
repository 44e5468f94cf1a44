package unnamed;

/**
 * Partner detection step of the OEM wizard (SetupState): shows the detection progress page
 * ("OEM_DETECTION_PROGRESS_PAGE", OemActivationProgressPage) while it looks up the stored partner
 * module, and goes on with -1 when one is stored (ModuleStorageKey.getActivationType, what
 * ESETPartnerProviderService tells a partner app), else with 1 (no partner: the default partner
 * operations).
 */
public class OemDetectionStep extends BaseStepActivity {

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("OEM_DETECTION_PROGRESS_PAGE");
        ModuleStorageKey storage = ClassFinder.find(ModuleStorageKey.class);
        boolean partner = storage != null && storage.getActivationType() != ItemType3.unknown;
        sendResult(partner ? -1 : 1);
    }
}
