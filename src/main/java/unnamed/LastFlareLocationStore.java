package unnamed;

import com.quanorix.commoncore.common.entities.DeviceLocation;
import com.quanorix.framework.commands.Handler;

/**
 * Store a last relevant location for the given flare request respecting
 * lifecycle of the flare processing - the same ids.
 */
public class LastFlareLocationStore extends PermissionStep2<DeviceLocation> implements EventSubscriber {
    public LastFlareLocationStore(TaskManager taskManager) {
        super(taskManager, DataSourceType.LAST_FLARE_LOCATION);
        // Registering in the constructor lets the location result handler receive results from the
        // start.
        EventBus3.registerListener(this);
    }


    @Override
    public void onTask(ScanContext scanContext) {
        for (LocationRequestParams locationRequest : scanContext.getTags()) {
            // Issues one location request per tag of the scan.
            EventBus3.createTaskWithParams(SettingKeys3.observedSettingKey, new ObservedSetting(locationRequest));
        }
    }

    @Override
    public boolean isEnabled() {
        // Only fine location permission enables this store.
        return PermissionUtils.arePermissionsGranted("android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public boolean isTaskInterested(ScanContext scanContext, DeviceLocation entry) {
        if (!super.isTaskInterested(scanContext, entry)) {
            return false;
        } else {
            // A location is kept only if its type is one of the scan's tags.
            return scanContext.getTags().contains(entry.getType());
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1569}")
    public void onLocationFound(LocationResult2 locationResult) {
        // The fix takes the type of the request it answers, which isTaskInterested compares with
        // the flare's tags.
        DeviceLocation found = locationResult.getLocation();
        onSnapshot(new DeviceLocation(locationResult.getRequest().getPolicy(), found.getLatitude(), found.getLongitude(),
                found.accuracy, found.getAccuracyRadius(), found.provider, found.getTime()));
    }

    @Override
    public void onFirstMatch(DeviceLocation entry) {
        // Empty locations are dropped and never reach the callback.
        if (!entry.isEmpty()) {
            getRegistry().postLocationUpdate(entry);
        }
    }
}
