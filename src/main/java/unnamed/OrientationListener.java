package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

/**
 * Follows the physical orientation of the device through the orientation sensor and reports it to
 * the callback as a Surface rotation, whenever that rotation changes.
 */
public class OrientationListener extends OrientationEventListener {

    /** Receives the rotation (Surface.ROTATION_0, _90, _180 or _270) of the device. */
    public interface Callback {
        void setRotation(int rotation);
    }

    public final Callback callback;
    public int lastRotation = -1;

    public OrientationListener(Context context, Callback callback) {
        super(context);
        this.callback = callback;
    }

    public void start() {
        if (canDetectOrientation()) {
            enable();
        }
    }

    public void stop() {
        disable();
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int rotation = toRotation(orientation);
        if (rotation != lastRotation) {
            lastRotation = rotation;
            callback.setRotation(rotation);
        }
    }

    /**
     * The display rotation that matches the angle in degrees the device is turned clockwise: a
     * quarter turn clockwise is Surface.ROTATION_270, as ImageCapture.setTargetRotation expects.
     */
    public static int toRotation(int orientation) {
        int degrees = ((orientation + 45) / 90 * 90) % 360;
        switch (degrees) {
            case 90:
                return Surface.ROTATION_270;
            case 180:
                return Surface.ROTATION_180;
            case 270:
                return Surface.ROTATION_90;
            default:
                return Surface.ROTATION_0;
        }
    }
}
