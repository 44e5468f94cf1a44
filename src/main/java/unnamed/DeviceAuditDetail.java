/*
 * Binds AuditDetailBase to the deviceAudit feature id, a resource id and the ValueRegistry
 * singleton through a no-argument constructor.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName("Device Audit detail")
public class DeviceAuditDetail extends AuditDetailBase<AuditItemType> {
    public DeviceAuditDetail() {
        super(FeatureIds.deviceAudit, ResourceConstants.resourceId, ValueRegistry.getInstance());
    }
}
