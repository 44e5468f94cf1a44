/*
 * Audit entry for a rooted device: passes DEVICE_IS_ROOTED, its view id, title, description,
 * resolved, detail, risk and solution strings, and ATTENTION_REQUIRED severity to DeviceStatus.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class RootedDeviceSetting extends DeviceStatus
{

	public RootedDeviceSetting()
	{
		super( AuditItemType.DEVICE_IS_ROOTED, R.id.device_is_rooted,
				ResourceIds9.rootedTitle,
				ResourceIds9.rootedDescription,
				ResourceIds9.rootedResolvedTitle,
				ResourceIds9.rootedResolvedDescription,
				0,
				ThreatSeverity.ATTENTION_REQUIRED,
				ResourceIds9.rootedDetailTitle,
				ResourceIds9.rootedDetailText,
				ResourceIds9.rootedRiskTitle,
				ResourceIds9.rootedRiskText,
				ResourceIds9.rootedSolutionTitle,
				ResourceIds9.rootedSolutionText );
	}
}
