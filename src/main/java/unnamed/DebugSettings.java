/*
 * Audit item for the device's debug mode. It passes its type, view id, title, description, on/off
 * status, detail text, ATTENTION_REQUIRED severity and six instruction steps to DeviceStatus. Its
 * action opens the system development settings.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class DebugSettings extends DeviceStatus {
    public DebugSettings() {
        // Argument order must match DeviceStatus's constructor; the six step resources are given
        // in order, step 1 to step 6.
        super(AuditItemType.DEBUG_MODE,
                R.id.debug_mode,
                ResourceIds9.debugModeTitle,
                ResourceIds9.debugModeDescription,
                ResourceIds9.debugModeOnStatus,
                ResourceIds9.debugModeOffStatus,
                ResourceIds9.debugModeDetail,
                ThreatSeverity.ATTENTION_REQUIRED,
                ResourceIds9.debugModeStep1,
                ResourceIds9.debugModeStep2,
                ResourceIds9.debugModeStep3,
                ResourceIds9.debugModeStep4,
                ResourceIds9.debugModeStep5,
                ResourceIds9.debugModeStep6);
    }

    @Override
    public void performAction() {
        SettingsIntents.openDevelopmentSettings();
    }
}
