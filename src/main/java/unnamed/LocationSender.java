/*
 * Location data step that registers itself with EventBus3 when it is constructed and is enabled
 * only while fine location permission is granted. onTask wraps each location request tag in an
 * ObservedSetting, adds it to the context's results and publishes it. Location events received
 * from the bus go to onSnapshot, and onFirstMatch forwards non-empty locations to the registry.
 */
package unnamed;

import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.framework.commands.Handler;

public class LocationSender extends PermissionStep2<DeviceLocation> implements EventSubscriber {

    public LocationSender(TaskManager context) {
        super(context, DataSourceType.LOCATION);
        EventBus3.registerListener(this);
    }

    /**
     * Wraps each location request of the context, adds it as a result and publishes it.
     */
    @Override
    public void onTask(ScanContext scanContext) {
        for (LocationRequestParams params : scanContext.getTags()) {
            ObservedSetting item = new ObservedSetting(params);
            scanContext.addResult(item);
            EventBus3.createTaskWithParams(SettingKeys3.observedSettingKey, item);
        }
    }

    @Override
    public boolean isEnabled() {
        return PermissionUtils.arePermissionsGranted("android.permission.ACCESS_FINE_LOCATION");
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1569}")
    public void onLocationEvent(LocationResult2 result) {
        onSnapshot(result.getLocation());
    }

    @Override
    public void onFirstMatch(DeviceLocation deviceLocation) {
        // Empty locations are dropped rather than posted.
        if (!deviceLocation.isEmpty()) {
            getRegistry().postLocationEvent(deviceLocation);
        }
    }
}
