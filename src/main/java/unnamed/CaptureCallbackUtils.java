/*
 * Turns a CallbackAdapter tree into one camera2 CaptureCallback. Composite listeners are flattened
 * recursively, holders contribute their own callback, and any other adapter is wrapped.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

import androidx.camera.camera2.internal.Camera2CaptureCallbacks;

import java.util.ArrayList;
import java.util.List;

public final class CaptureCallbackUtils {
    public static CameraCaptureSession.CaptureCallback toCaptureCallback(CallbackAdapter callbackAdapter) {
        if (callbackAdapter == null) {
            return null;
        }
        List<CameraCaptureSession.CaptureCallback> arrayList = new ArrayList<>();
        collectCallbacks(callbackAdapter, arrayList);
        // A single collected callback is returned as is. Any other count, including zero, goes
        // through createComboCallback.
        return arrayList.size() == 1 ? arrayList.get(0) : Camera2CaptureCallbacks.createComboCallback(arrayList.toArray(new CameraCaptureSession.CaptureCallback[0]));
    }

    public static void collectCallbacks(CallbackAdapter callbackAdapter, List<CameraCaptureSession.CaptureCallback> list) {
        // Depth-first recursion keeps callbacks in the same order as the nested listeners.
        if (callbackAdapter instanceof CompositeListener) {
            for (CallbackAdapter callbackAdapter2 : ((CompositeListener) callbackAdapter).getListeners()) {
                collectCallbacks(callbackAdapter2, list);
            }
        } else if (callbackAdapter instanceof CaptureCallbackHolder) {
            list.add(((CaptureCallbackHolder) callbackAdapter).getCaptureCallback());
        } else {
            list.add(new CaptureCallbackWrapper(callbackAdapter));
        }
    }
}
