/*
 * Audit entry for the GPS item with ATTENTION_REQUIRED severity, built from fixed resource ids.
 * Its action opens the system location settings.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class GpsProductConfig extends DeviceStatus {
    public GpsProductConfig() {
        super(AuditItemType.GPS, R.id.gps, ResourceIds9.resU, ResourceIds9.resV, ResourceIds9.resc0, ResourceIds9.resd0, ResourceIds9.rese0, ThreatSeverity.ATTENTION_REQUIRED, ResourceIds9.resb0, ResourceIds9.resa0, ResourceIds9.resZ, ResourceIds9.resY, ResourceIds9.resX, ResourceIds9.resW);
    }

    @Override
    public void performAction() {
        SettingsIntents.openLocationSettings();
    }
}
