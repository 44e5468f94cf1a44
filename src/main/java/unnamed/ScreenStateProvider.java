/*
 * Answers screen and lock questions using system services from the application context.
 * isScreenInteractive and, before API 21, isScreenOn read the power manager. isKeyguardLocked and
 * isDeviceLocked both ask the keyguard manager. isScreenInteractive, isDeviceLocked and isScreenOn
 * catch any Throwable, log it and return false, and a missing service also gives false.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.KeyguardManager;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.PowerManager;
import android.view.Display;

public class ScreenStateProvider extends BaseDetector implements SessionCallbacks {
    public boolean isScreenInteractive() {
        boolean result = false;
        try {
            final PowerManager powerManager = getPowerManager();
            if (null != powerManager) {
                // isInteractive exists from API 20, so older releases fall back to isScreenOn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                    result = powerManager.isInteractive();
                } else {
                    result = powerManager.isScreenOn();
                }
            }
        } catch (Throwable ex) {
            Logger3.error(ScreenStateProvider.class, "${1169}", ex);
        }

        return result;
    }

    public boolean isKeyguardLocked() {
        // Unlike isDeviceLocked, this neither checks the API level nor catches exceptions.
        final KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager != null && keyguardManager.isKeyguardLocked();
    }

    @SuppressLint("NewApi")
    public boolean isDeviceLocked() {
        boolean result = false;
        // Below API 16 the answer is always false, without querying the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                final KeyguardManager keyguardManager = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
                result = keyguardManager != null && keyguardManager.isKeyguardLocked();
            } catch (Throwable ex) {
                Logger3.error(ScreenStateProvider.class, "${1168}", ex);
            }
        }
        return result;
    }

    @SuppressWarnings("deprecation")
    public boolean isScreenOn() {
        boolean result = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and later the per-display state is used instead of the power manager.
                result = isAnyDisplayOn();
            } else {
                final PowerManager powerManager = getPowerManager();
                if (null != powerManager) {
                    result = powerManager.isScreenOn();
                }
            }
        } catch (Throwable ex) {
            Logger3.error(ScreenStateProvider.class, "${1167}", ex);
        }

        return result;
    }

    public final PowerManager getPowerManager() {
        return (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
    }

    @TargetApi(20)
    public final boolean isAnyDisplayOn() {
        final DisplayManager displayManager = (DisplayManager) getApplicationContext().getSystemService(Context.DISPLAY_SERVICE);
        if (null != displayManager) {
            final Display[] displays = displayManager.getDisplays();
            // Returns true on the first display whose state is anything other than STATE_OFF, so
            // states such as STATE_DOZE count as on; with no displays the result is false.
            for (Display display : displays) {
                if (display.getState() != Display.STATE_OFF) {
                    return true;
                }
            }
        }

        return false;
    }
}
