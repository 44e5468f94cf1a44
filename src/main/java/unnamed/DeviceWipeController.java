package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Carries out the wipe that the portal (AntiTheftController2.onWipeRequest) and a trusted contact's
 * SMS (SmsCommandFeature.handleWipeCommand) ask for: the device is wiped through the device admin,
 * then "wipe executed" is posted, which the portal and the SMS's sender are told of.
 */
public class DeviceWipeController extends AbstractFeatureHandler {

    @Handler(declaredIn = PropertyKeys3.class, key = "${190}")
    public void onWipeRequested() {
        // The SD card goes with it (the anti-theft asks for its wipe permission).
        ServiceLocator2.getModule(DeviceAdminManager.class).wipeDevice(true);
        EventBus3.post(AntiphishingSettings.SETTING_VALUE_B);
    }
}
