package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Step of the activation flows after the registration attributes were entered (ListState ends
 * with -1 once RegistrationAttributesPage saved them): it runs the activation that asked for them
 * again. That task is the licence handler's last one (BaseLicenseHandler.licenseCache, which the
 * saved attributes were added to: LicenseStore.update); it goes to the activation task runner
 * (BillingSettings.PURCHASE_PROPERTY_TWO, ScanModule) while the activation waiting page
 * (ID_ACTIVATION_STEP) shows. Its result ends the step: -1 once the server activated, else 0,
 * back to the attributes page with the server result.
 */
public class ActiveState extends BaseStepActivity implements EventSubscriber {

    public ActivationEvent2 task;

    @Override
    public void onEnter() {
        super.onEnter();
        LicenseListener listener = getRouter(LicenseListener.class);
        task = listener instanceof BaseLicenseHandler ? ((BaseLicenseHandler) listener).licenseCache.getLastEvent() : null;
        if (task == null) {
            Logger3.error(getClass(), "no activation to run again");
            sendResult(0, getData());
            return;
        }
        // Registered before the task is posted, so that a result raised right away is not missed.
        EventBus3.registerListener(this);
        EventBus3.createTaskWithParams(BillingSettings.PURCHASE_PROPERTY_TWO, task);
        setPageId(BaseActivationStep.PAGE_ID);
    }

    @Override
    public void onLeave() {
        EventBus3.unregisterListener(this);
        super.onLeave();
    }

    /**
     * Results of other activations are ignored.
     */
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1481}")
    public void onActivationResult(ModuleResult result) {
        if (task != null && result.getModule() == task.getId()) {
            if (result.getResult().getResultCode() == 0) {
                sendResult(-1, getData());
            } else {
                sendResult(0, result.getResult());
            }
        }
    }
}
