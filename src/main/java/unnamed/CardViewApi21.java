/*
 * Implements card operations for API 21 and up. Radius, color and max elevation live in a
 * RoundedBackground that is set as the card's background. The platform View elevation and outline
 * clipping draw the shadow. initialize must run first, because every other method casts the card's
 * background back to RoundedBackground. Each change to the shadow size recomputes the card's
 * padding through ShadowMath.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(21)
public class CardViewApi21 implements CardViewOperations {

    @Override
    public void initialize(DrawableHost cardView, Context context, ColorStateList backgroundColor, float radius, float elevation, float maxElevation) {
        // Order matters: the background has to be installed before setShadowSize, which reads it
        // back through getRoundRectDrawable.
        RoundedBackground background = new RoundedBackground(backgroundColor, radius);
        cardView.setBackground(background);
        View view = cardView.getView();
        // Clips the card's content to its outline, so children follow the rounded background.
        view.setClipToOutline(true);
        view.setElevation(elevation);
        this.setShadowSize(cardView, maxElevation);
    }

    @Override
    public void setRadius(DrawableHost cardView, float radius) {
        this.getRoundRectDrawable(cardView).setRadius(radius);
    }

    @Override
    public void setElevation2(DrawableHost cardView, float elevation) {
        cardView.getView().setElevation(elevation);
    }

    @Override
    public float getElevation2(DrawableHost cardView) {
        return cardView.getView().getElevation();
    }

    @Override
    public void setBackgroundColor(DrawableHost cardView, @Nullable ColorStateList color) {
        this.getRoundRectDrawable(cardView).setColor(color);
    }

    public final RoundedBackground getRoundRectDrawable(DrawableHost cardView) {
        // Unchecked cast; it only holds once initialize has installed a RoundedBackground,
        // otherwise it throws ClassCastException.
        return (RoundedBackground) cardView.getBackground();
    }

    @Override
    public void onPreload() {
    }

    @Override
    public void setShadowSize(DrawableHost cardView, float maxElevation) {
        RoundedBackground drawable = this.getRoundRectDrawable(cardView);
        // The drawable receives the card's isShowing and isAttached flags along with the new max
        // elevation.
        drawable.setShadowSize(maxElevation, cardView.isShowing(), cardView.isAttached());
        // Padding depends on max elevation and radius, so it is rebuilt after every shadow change.
        this.updatePadding(cardView);
    }

    @Override
    public void recalculateShadow(DrawableHost cardView) {
        // Re-applies the drawable's current max elevation, which also recomputes padding from the
        // current radius and flags.
        this.setShadowSize(cardView, this.getMaxElevation(cardView));
    }

    @Override
    public void refreshMaxElevation(DrawableHost cardView) {
        // Same path as recalculateShadow: re-apply the stored max elevation and redo the padding.
        this.setShadowSize(cardView, this.getMaxElevation(cardView));
    }

    @Override
    public void updatePadding(DrawableHost cardView) {
        // When isShowing is false, padding drops to zero whatever the elevation.
        if (!cardView.isShowing()) {
            cardView.setPadding(0, 0, 0, 0);
        } else {
            float elevation = this.getMaxElevation(cardView);
            float radius = this.getRadius(cardView);
            // Math.ceil rounds fractional pixels up, e.g. 4.2 becomes 5, so the padding never
            // falls short of the computed value.
            int hPadding = (int) Math.ceil((double) ShadowMath.calculateHorizontalPadding(elevation, radius, cardView.isAttached()));
            int vPadding = (int) Math.ceil((double) ShadowMath.calculateVerticalPadding(elevation, radius, cardView.isAttached()));
            cardView.setPadding(hPadding, vPadding, hPadding, vPadding);
        }
    }

    @Override
    public float getRadius(DrawableHost cardView) {
        return this.getRoundRectDrawable(cardView).getRadius();
    }

    @Override
    public float getMaxElevation(DrawableHost cardView) {
        return this.getRoundRectDrawable(cardView).getMaxElevation();
    }

    @Override
    public float getMinWidth(DrawableHost cardView) {
        // The minimum size is two corner radii, e.g. radius 8 gives 16; getMinHeight uses the same
        // rule.
        return this.getRadius(cardView) * 2.0F;
    }

    @Override
    public float getMinHeight(DrawableHost cardView) {
        return this.getRadius(cardView) * 2.0F;
    }

    @Override
    public ColorStateList getBackgroundColor(DrawableHost cardView) {
        return this.getRoundRectDrawable(cardView).getBackgroundColor();
    }
}
