/*
 * Derives an attention status from the list of flagged modules and publishes it, together with its
 * status type, under SettingsKeys8 keys.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.List;

public class ThreatStatusHandler extends MainEventHandler {

    @Handler(declaredIn = ProtectionSettings2.class, key = "${559}")
    public void updateThreatStatus(List<NotificationDetector> infectedModules) {
        // update status and mode
        int infectedCount = infectedModules.size();
        AttentionStatus newStatus;
        if (infectedCount == 0) {
            newStatus = AttentionStatus.NORMAL;
        } else {
            newStatus = AttentionStatus.ATTENTION_REQUIRED;
        }

        String moduleName = null;
        for (NotificationDetector module : infectedModules) {
            // A module title is captured only when exactly one module is listed, for the
            // single-module form of PriorityConfig.
            if (infectedCount == 1 && moduleName == null) {
                moduleName = module.getChannel().getTitle().toString();
            }
            // The first SECURITY_RISK module settles the status and ends the loop; any other
            // non-empty list stays ATTENTION_REQUIRED.
            if (module.getLevel() == CardModel.Severity.SECURITY_RISK) {
                newStatus = AttentionStatus.SECURITY_RISK;
                break;
            }
        }

        AppSettings3 appSettings = AppSettings3.getInstance3();
        // With auto-start enabled and the flag set, even an empty list gives ATTENTION_REQUIRED.
        // SECURITY_RISK is never lowered here.
        if (appSettings.autoStartEnabled && newStatus != AttentionStatus.SECURITY_RISK) {
            boolean isFirstRun = EventBus3.getParams(FeatureSettings3.source398);
            if (isFirstRun) {
                newStatus = AttentionStatus.ATTENTION_REQUIRED;
            }
        }

        final PriorityConfig newState;
        // One module yields a PriorityConfig carrying its title. Zero or several modules yield one
        // carrying the count, for example 3.
        if (infectedCount == 1) {
            newState = new PriorityConfig(newStatus, moduleName);
        } else {
            newState = new PriorityConfig(newStatus, infectedCount);
        }

        EventBus3.updateParamsIfChanged(SettingsKeys8.statusKey, newState);
        EventBus3.updateParamsIfChanged(SettingsKeys8.modeKey, newState.getPriority().toStatusType());
    }

}
