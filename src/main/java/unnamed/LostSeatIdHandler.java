/*
 * Activation task for the licence refresh module that repairs a lost seat ID. When a refresh
 * result for this module carries one of the tracked server IDs, it queues an automatic activation.
 * The lost-seat request handler repairs a blank stored seat ID. When a seat ID is already stored,
 * it instead forwards a premium activation event built from the request. Repair chooses a licence
 * upgrade when a premium licence with a full status pair exists, and automatic activation
 * otherwise.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class LostSeatIdHandler extends ActivationTaskBase {
    /**
     * Server IDs that send a licence change for this module down the automatic activation path.
     */
    public static final long[] REPAIR_EVENT_IDS = {542220289L, 542220290L, 542220291L, 542220292L};

    @Override
    public ValueHolder2 getComponent() {
        return LicenseActivationTypes.LICENSE_REFRESH_MODULE;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Handler(declaredIn = BillingFeature.class, key = "${1481}")
    private void onLicenseChanged(ModuleResult moduleResult) {
        if (moduleResult.getModule() == getComponent() && isTrackedSeatId(moduleResult.getResult().getServerId())) {
            EventBus3.createTaskWithContext(LicenseActivationTypes.AUTOMATIC_ACTIVATION, PreferenceKeys.sectionKey, new ActivationEvent(moduleResult.getListener()));
        }
    }

    @Handler(declaredIn = PreferenceKeys.class, key = "${722}")
    private void onLostSeatIdRequest(ActivationEvent activationEvent) {
        // A blank stored seat ID is the repair case. handleLostSeatId reads the event's origin, so
        // this path needs a non-null event.
        if (StringUtils2.isBlank(getStateComponent().get(AppSettings2.ecpSeatId))) {
            getViewModel2(AnalyticsTracker.class).trackScreenWithValue(ReportEvent.LOST_SEAT_ID_REPAIR, "Lost SEAT_ID repaired. License: " + getViewModel2(LicenseState2.class).getCurrentLicense().getSubtitle());
            handleLostSeatId(activationEvent);
        } else if (activationEvent == null) {
            Logger3.error(getClass(), "${1349}");
        } else {
            ActivationEvent2 activationEvent2 = new ActivationEvent2(getComponent(), new ActivationRequest(), LicenseType.PREMIUM);
            // Any payload that is not a Boolean, including null, gives a non-silent activation.
            if (activationEvent.getPayload() == null || !(activationEvent.getPayload() instanceof Boolean)) {
                activationEvent2.setSilent(false);
            } else {
                activationEvent2.setSilent((Boolean) activationEvent.getPayload());
            }
            activationEvent2.setSource(activationEvent.getSource());
            activationEvent2.setName(activationEvent.getOrigin());
            EventBus3.createTaskWithParams(BillingSettings.PURCHASE_PROPERTY_THREE, activationEvent2);
        }
    }

    public final void handleLostSeatId(ActivationEvent activationEvent) {
        KeyValuePair createStatus = getViewModel2(LicenseState2.class).createStatus();
        // Appends a marker to the origin, using an empty prefix when none is set, so a null origin
        // becomes " handleLostSeatId".
        String str = (activationEvent.getOrigin() == null ? "" : activationEvent.getOrigin()) + " handleLostSeatId";
        activationEvent.setOrigin(str);
        // Upgrade needs a premium licence and a non-blank name and value in the status pair.
        // Otherwise automatic activation starts with no status attached.
        if (!getViewModel2(LicenseState2.class).isPremiumLicense() || StringUtils2.isBlank(createStatus.getName()) || StringUtils2.isBlank(createStatus.getValue())) {
            EventBus3.createTaskWithContext(LicenseActivationTypes.AUTOMATIC_ACTIVATION, PreferenceKeys.sectionKey, new ActivationEvent(activationEvent.getSource(), null, activationEvent.getOrigin()));
        } else {
            EventBus3.createTaskWithContext(LicenseActivationTypes.LICENSE_UPGRADE_ACTIVATION, PreferenceKeys.itemKey, new ActivationEvent(activationEvent.getSource(), createStatus, activationEvent.getOrigin()));
        }
    }

    public final boolean isTrackedSeatId(long j) {
        boolean z = false;
        // Scans the whole array with no early exit; with four entries the cost is fixed.
        for (long j2 : REPAIR_EVENT_IDS) {
            if (j2 == j) {
                z = true;
            }
        }
        return z;
    }
}
