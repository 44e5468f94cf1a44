package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Answers the scan configuration's questions on the LiveGrid settings: whether the reputation
 * system (${457}) and the feedback system (${459}) are on, from the stored antivirus settings.
 * Evidence: ValueConverters' keys are grouped by their handler class (417-424 AutoScanScheduler,
 * 425-431 ScanManager, 447-451 QuarantineRestoreController, 452/461-464 DatabaseOutdatedFeature);
 * 456-460 are Boolean set/get pairs that no class answered, so every scan configuration
 * (ScanTaskFactory.createScanConfig) got null for both and failed. The antivirus settings hold two
 * Boolean pairs of that kind that nothing else serves by command: LIVE_GRID_REPUTATION_SYSTEM_ENABLED
 * and LIVE_GRID_FEEDBACK_SYSTEM_ENABLED (the settings page and the wizard steps write them
 * directly). Registered by the antivirus module (ComponentModule).
 */
public class LiveGridSettingsHandler extends AbstractFeatureHandler {

    /**
     * Whether the LiveGrid reputation system is on.
     */
    @Handler(declaredIn = ValueConverters.class, key = "${457}")
    public boolean isReputationEnabled() {
        return getStateComponent().get(AntivirusSettings2.liveGridReputationEnabled);
    }

    /**
     * Whether the LiveGrid feedback system is on.
     */
    @Handler(declaredIn = ValueConverters.class, key = "${459}")
    public boolean isFeedbackEnabled() {
        return getStateComponent().get(AntivirusSettings2.liveGridFeedbackEnabled);
    }
}
