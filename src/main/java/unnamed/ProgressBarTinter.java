/*
 * Rewrites a ProgressBar's indeterminate and progress drawables so bitmap images tile horizontally
 * inside rounded rectangles. loadAttributes reads both drawables from the view's attributes and
 * passes them to tileAnimation and tileDrawable, which recurse through layer lists and IconHolder
 * wrappers and turn each BitmapDrawable into a ShapeDrawable painted with a repeating
 * BitmapShader. The first bitmap met is kept in cachedBitmap for getCachedBitmap, and other
 * drawable types pass through unchanged.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class ProgressBarTinter {
    /**
     * The order fixes the indexes read in loadAttributes: 0 is the indeterminate drawable, 1 the
     * progress drawable.
     */
    public static final int[] PROGRESS_ATTRS = new int[]{
            android.R.attr.indeterminateDrawable,
            android.R.attr.progressDrawable
    };
    public final ProgressBar progressBar;
    public Bitmap cachedBitmap;

    public ProgressBarTinter(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final Shape createRoundRectShape() {
        // The eight values are x and y radii for the four corners, 5 pixels each.
        float[] radia = {5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(radia, null, null);
    }

    public Bitmap getCachedBitmap() {
        return this.cachedBitmap;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArrayWrapper styledAttrs = TypedArrayWrapper.obtainFromAttributesRange(this.progressBar.getContext(), attrs, PROGRESS_ATTRS, defStyleAttr, 0);

        Drawable indeterminateDrawable = styledAttrs.getDrawableOrNull(0);
        if (indeterminateDrawable != null) {
            this.progressBar.setIndeterminateDrawable(tileAnimation(indeterminateDrawable));
        }

        Drawable progressDrawable = styledAttrs.getDrawableOrNull(1);
        if (progressDrawable != null) {
            this.progressBar.setProgressDrawable(tileDrawable(progressDrawable, false));
        }

        // Recycled only after both drawables are read; the typed array must not be used
        // afterwards.
        styledAttrs.recycle();
    }

    /**
     * shouldClip affects only bitmap leaves; in a layer list it is set for the progress and
     * secondaryProgress layers, so only those get a ClipDrawable whose level reveals part of them.
     */
    public final Drawable tileDrawable(Drawable drawable, boolean shouldClip) {
        Drawable newDrawable = drawable;
        if (drawable instanceof IconHolder) {
            IconHolder iconHolder = (IconHolder) drawable;
            Drawable icon = iconHolder.getIcon();
            if (icon != null) {
                // An IconHolder is changed in place and the same object is returned.
                iconHolder.setIcon(tileDrawable(icon, shouldClip));
            }
        } else {
            if (drawable instanceof LayerDrawable) {
                LayerDrawable layerDrawable = (LayerDrawable) drawable;
                int layerCount = layerDrawable.getNumberOfLayers();
                Drawable[] layers = new Drawable[layerCount];

                for (int i = 0; i < layerCount; ++i) {
                    int id = layerDrawable.getId(i);
                    layers[i] = tileDrawable(layerDrawable.getDrawable(i), id == android.R.id.progress || id == android.R.id.secondaryProgress);
                }

                LayerDrawable result = new LayerDrawable(layers);

                for (int i = 0; i < layerCount; ++i) {
                    // The LayerDrawable constructor takes only drawables, so ids are copied
                    // afterwards; ProgressBar finds its progress layers by these ids.
                    result.setId(i, layerDrawable.getId(i));
                }

                return result;
            }

            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // Only the first bitmap met is kept; later ones do not replace it.
                if (this.cachedBitmap == null) {
                    this.cachedBitmap = bitmap;
                }

                newDrawable = new ShapeDrawable(this.createRoundRectShape());
                // Repeats the bitmap horizontally and extends its edge pixels vertically.
                BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
                ((ShapeDrawable) newDrawable).getPaint().setShader(shader);
                ((ShapeDrawable) newDrawable).getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
                // Gravity 3 is Gravity.LEFT and 1 is ClipDrawable.HORIZONTAL, so the clip reveals
                // the bitmap from the left edge as the level grows.
                return shouldClip ? new ClipDrawable(newDrawable, 3, 1) : newDrawable;
            }
        }

        return newDrawable;
    }

    public final Drawable tileAnimation(Drawable drawable) {
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            int frameCount = animationDrawable.getNumberOfFrames();
            AnimationDrawable result = new AnimationDrawable();
            result.setOneShot(animationDrawable.isOneShot());

            for (int i = 0; i < frameCount; ++i) {
                Drawable frame = tileDrawable(animationDrawable.getFrame(i), true);
                // 10000 is the maximum drawable level, so each clipped frame is shown in full.
                frame.setLevel(10000);
                result.addFrame(frame, animationDrawable.getDuration(i));
            }

            result.setLevel(10000);
            drawable = result;
        }

        return drawable;
    }
}
