/*
 * Wraps an existing Surface as a CameraX deferrable surface. The surface is given at construction,
 * and provideSurface returns it in a future that is already complete, so callers never wait.
 */
package unnamed;

import androidx.camera.core.impl.utils.futures.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import android.view.Surface;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.DeferrableSurface;

/** A {@link DeferrableSurface} representing a {@link Surface}. */
public final class SurfaceHolder extends DeferrableSurface {
    public final Surface surface;

    /** Constructor for a {@link SurfaceHolder} */
    public SurfaceHolder(@NonNull Surface surface) {
        this.surface = surface;
    }

    @NonNull
    @Override
    public ListenableFuture<Surface> provideSurface() {
        return Futures.immediateFuture(surface);
    }
}
