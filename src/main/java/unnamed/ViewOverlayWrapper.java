/*
 * Shows a drawable on a view's overlay when it loads and takes it off when it fails. The overlay
 * is fetched once, in the constructor. View.getOverlay exists only from API 18, which is why the
 * class requires that level.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

@RequiresApi(18)
public class ViewOverlayWrapper implements DrawableCallback {
    public final ViewOverlay overlay;

    public ViewOverlayWrapper(@NonNull View view) {
        overlay = view.getOverlay();
    }

    @Override
    public void onDrawableLoaded(@NonNull Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void onDrawableError(@NonNull Drawable drawable) {
        overlay.remove(drawable);
    }
}
