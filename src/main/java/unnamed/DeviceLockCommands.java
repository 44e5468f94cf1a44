/*
 * Registers UI commands through @Handler keys declared in ScannerSettings or SettingsKeys8. The
 * commands open the device lock screen, place a phone call, go to the home screen, or start the
 * default activity. Each command calls ActivityUtils or an intent builder directly, and one
 * command reuses another.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import com.quanorix.ems.antitheft.newgui.devicelock.DeviceLockActivity;
import com.quanorix.framework.commands.Handler;

public class DeviceLockCommands extends MainEventHandler {
    /**
     * Command to start DeviceLock.
     */
    @Handler(key = "${1465}", declaredIn = ScannerSettings.class)
    public void showDeviceLock() {
        openDeviceLock();
    }

    /**
     * Command to call number.
     */
    @Handler(key = "${1466}", declaredIn = ScannerSettings.class)
    public void showMessage(String number) {
        // A blank number is not dialled; the command only logs an error.
        if (!StringUtils2.isBlank(number)) {
            ActivityUtils.callNumber(number);
        } else {
            Logger3.error(DeviceLockCommands.class, "${574}");
        }
    }

    /**
     * Command to call an encoded number.
     */
    @Handler(key = "${1467}", declaredIn = ScannerSettings.class)
    public boolean showEncodedMessage(String encodedMessage) {
        // The call is made only when the secondary legacy feature is on and the SIM reports ready;
        // otherwise the method returns false without encoding anything.
        if (LegacyFeatureFlags.isSecondaryFeatureEnabled() && ServiceLocator2.getModule(SimInfoProvider.class).isSimReady()) {
            // The number is URI-encoded before dialling. True is returned even if showMessage then
            // finds the result blank and only logs.
            showMessage(Uri.encode(encodedMessage));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Command to open DeviceLock.
     */
    @Handler(key = "${1463}", declaredIn = ScannerSettings.class)
    public void openDeviceLock() {
        ActivityUtils.IntentBuilder builder = new ActivityUtils.IntentBuilder();
        builder.setTargetClass(DeviceLockActivity.class);
        // The flags here are 0x10030000. openDeviceLockWithInfo uses 0x10010000, which is the same
        // value without the 0x20000 bit.
        builder.addFlags(0x10030000);
        builder.start();
    }


    /**
     * Command to go to the home screen.
     */
    @Handler(key = "${1469}", declaredIn = ScannerSettings.class)
    public void goHome() {
        ActivityUtils.goToHomeScreen();
    }

    /**
     * Command to open Main screen
     */
    @Handler(key = "${543}", declaredIn = SettingsKeys8.class)
    public void openMainScreen() {
        ActivityUtils.startDefaultActivity();
    }

    /**
     * Command to open DeviceLock with extras.
     */
    @Handler(key = "${1464}", declaredIn = ScannerSettings.class)
    public void openDeviceLockWithInfo() {
        ActivityUtils.IntentBuilder builder = new ActivityUtils.IntentBuilder();
        builder.setTargetClass(DeviceLockActivity.class);
        builder.addFlags(0x10000000 | 0x10000);
        Bundle bundle = new Bundle();
        // Proactive mode is written into a separate Bundle, which is then merged into the intent's
        // extras before the activity starts.
        DeviceLockActivity.putProactiveMode(bundle);
        builder.getIntent().putExtras(bundle);
        builder.start();
    }
}
