package unnamed;

import android.content.pm.PackageManager;
import android.provider.Settings;

/**
 * Audit check of mobile data roaming: on while the system's data roaming setting is on.
 */
public class DataRoamingCheck extends SwitchableState {

    public DataRoamingCheck() {
        super(DeviceAuditSettings.deviceAuditDataRoamingActive);
    }

    @Override
    public boolean canToggle() {
        // Only a device with telephony has mobile data to roam with.
        return ServiceLocator2.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    @Override
    public ToggleState createState() {
        return new BooleanSwitchState(Settings.Global.getInt(ServiceLocator2.getContext().getContentResolver(),
                Settings.Global.DATA_ROAMING, 0) == 1);
    }

    @Override
    public void applyOn() {
    }

    @Override
    public void applyOff() {
    }
}
