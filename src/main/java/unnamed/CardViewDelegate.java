package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.Nullable;

/**
 * What a card needs from the implementation that draws its background and shadow itself.
 */
public interface CardViewDelegate {
    void initialize(DrawableHost drawableHost, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setRadius(DrawableHost drawableHost, float radius);

    float getRadius(DrawableHost drawableHost);

    void setElevation(DrawableHost drawableHost, float elevation);

    float getElevation(DrawableHost drawableHost);

    /** Runs once, before any card is initialized. */
    void createDrawableCallbacks();

    void setMaxElevation(DrawableHost drawableHost, float maxElevation);

    float getMaxElevation(DrawableHost drawableHost);

    float getMinWidth(DrawableHost drawableHost);

    float getMinHeight(DrawableHost drawableHost);

    void updatePadding(DrawableHost drawableHost);

    /** Called when the host's compat padding setting changes. */
    void release(DrawableHost drawableHost);

    /** Called when the host's corner overlap setting changes. */
    void recalculatePadding(DrawableHost drawableHost);

    void setBackgroundColor(DrawableHost drawableHost, @Nullable ColorStateList color);

    ColorStateList getBackgroundColor(DrawableHost drawableHost);
}
