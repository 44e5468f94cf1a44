/*
 * Three callbacks: session configured with an ImageProxyOwner, Surface available with an int, and
 * surface Size changed.
 */
package unnamed;

import android.util.Size;
import android.view.Surface;

public interface CameraSurfaceListener {
    void onSessionConfigured(ImageProxyOwner imageProxyOwner);

    void onSurfaceAvailable(Surface surface, int i);

    void onSurfaceSizeChanged(Size size);
}
