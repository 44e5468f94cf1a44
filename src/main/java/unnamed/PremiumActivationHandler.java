/*
 * Handles a premium activation event by building a forced premium activation request and creating
 * a purchase task for it. A seat id taken from the event payload is written to settings only while
 * the task is created.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class PremiumActivationHandler extends ActivationTaskBase {

    @Override
    public ValueHolder2 getComponent() {
        return LicenseActivationTypes.PREMIUM_COMMAND;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Handler(declaredIn = PreferenceKeys.class, key = "${722}")
    private void handlePremiumActivation(ActivationEvent event) {
        // A null event is logged and nothing is changed or started.
        if (event == null) {
            Logger3.error(getClass(), "${745}");
            return;
        }
        ActivationEvent2 activationEvent = new ActivationEvent2(getComponent(), new ActivationRequest(), LicenseType.PREMIUM);
        Preference preference = AppSettings2.ecpSeatId;
        String oldSeatId = (String) SettingsAccess2.getValue(preference);
        // A missing, non-string or blank payload leaves the stored seat id untouched, so the task
        // sees the old value.
        if (event.getPayload() != null && (event.getPayload() instanceof String)) {
            String newSeatId = (String) event.getPayload();
            if (!StringUtils2.isBlank(newSeatId)) {
                SettingsAccess2.putValue(preference, newSeatId);
            }
        }
        activationEvent.setForced(true);
        // The source is copied from the incoming event so the activation keeps its origin.
        activationEvent.setSource(event.getSource());
        EventBus3.createTaskWithParams(BillingSettings.PURCHASE_PROPERTY_THREE, activationEvent);
        // the previous value is restored once the task has been created
        SettingsAccess2.putValue(preference, oldSeatId);
    }
}
