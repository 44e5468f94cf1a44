package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.Nullable;

/**
 * What a card needs from the implementation that draws its background, shadow and padding.
 */
public interface CardViewOperations {
    void initialize(DrawableHost cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation);

    void setRadius(DrawableHost cardView, float radius);

    float getRadius(DrawableHost cardView);

    void setElevation2(DrawableHost cardView, float elevation);

    float getElevation2(DrawableHost cardView);

    /** Runs once, before any card is initialized. */
    void onPreload();

    void setShadowSize(DrawableHost cardView, float maxElevation);

    float getMaxElevation(DrawableHost cardView);

    float getMinWidth(DrawableHost cardView);

    float getMinHeight(DrawableHost cardView);

    void updatePadding(DrawableHost cardView);

    /** Called when the host's compat padding setting changes. */
    void recalculateShadow(DrawableHost cardView);

    /** Called when the host's corner overlap setting changes. */
    void refreshMaxElevation(DrawableHost cardView);

    void setBackgroundColor(DrawableHost cardView, @Nullable ColorStateList color);

    ColorStateList getBackgroundColor(DrawableHost cardView);
}
