package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * Puts views in windows over other apps: the app lock screen, the "lock this app?" suggestion and
 * the anti-theft device lock screen. Overlays need the "display over other apps" permission.
 */
public class AntiTheftController extends BaseDetector implements SessionCallbacks {

    /**
     * The window type of an overlay: application overlay from Android 8, a phone window before.
     */
    @SuppressWarnings("deprecation")
    public static final int windowType = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            : WindowManager.LayoutParams.TYPE_PHONE;

    /**
     * The size of an overlay that does not ask for one: the whole window.
     */
    public static final int defaultSize = WindowManager.LayoutParams.MATCH_PARENT;

    /**
     * Flags of the device lock overlay: it takes all touches and stays over the lock screen.
     */
    @SuppressWarnings("deprecation")
    public static final int DEVICE_LOCK_FLAGS = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;

    /**
     * Whether this device can show overlays at all.
     */
    public boolean isSupported() {
        return true;
    }

    /**
     * Whether an overlay can be shown now: the device supports it and the permission is granted.
     */
    public boolean isActive() {
        return isSupported() && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(getApplicationContext()));
    }

    public int getWindowType() {
        return windowType;
    }

    public final WindowManager getWindowManager() {
        return (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
    }

    public static WindowManager.LayoutParams createParams(int width, int height, int type, int animation, int format, int gravity, int flags) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type, flags, format);
        params.windowAnimations = animation;
        params.gravity = gravity;
        return params;
    }

    /**
     * Adds the view in a new overlay window; false when the window could not be added (no
     * permission, or the view is in a window already).
     */
    public boolean attachView(View view, int width, int height, int type, int animation, int format, int gravity, int flags) {
        try {
            getWindowManager().addView(view, createParams(width, height, type, animation, format, gravity, flags));
            return true;
        } catch (RuntimeException e) {
            Logger3.logThrowable(AntiTheftController.class, e);
            return false;
        }
    }

    /**
     * Changes the window of a view shown by attachView; false when the view has no window.
     */
    public boolean updateView(View view, int width, int height, int type, int animation, int format, int gravity, int flags) {
        try {
            getWindowManager().updateViewLayout(view, createParams(width, height, type, animation, format, gravity, flags));
            return true;
        } catch (RuntimeException e) {
            Logger3.logThrowable(AntiTheftController.class, e);
            return false;
        }
    }

    /**
     * Takes the view's overlay window down; false when the view had none.
     */
    public boolean removeView(View view) {
        try {
            getWindowManager().removeViewImmediate(view);
            return true;
        } catch (RuntimeException e) {
            Logger3.logThrowable(AntiTheftController.class, e);
            return false;
        }
    }

    /**
     * Shows the device lock screen over everything, the whole screen.
     */
    public boolean attachOverlay(View view) {
        return attachView(view, defaultSize, defaultSize, windowType, 0, PixelFormat.OPAQUE,
                Gravity.TOP | Gravity.START, DEVICE_LOCK_FLAGS);
    }

    /**
     * While the device is locked the lock screen keeps the focus; once unlocked, its window stops
     * taking key input so the user can leave it.
     */
    public boolean updateOverlay(View view, boolean locked) {
        int flags = locked ? DEVICE_LOCK_FLAGS : DEVICE_LOCK_FLAGS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        return updateView(view, defaultSize, defaultSize, windowType, 0, PixelFormat.OPAQUE,
                Gravity.TOP | Gravity.START, flags);
    }
}
