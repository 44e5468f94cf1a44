/*
 * GradientDrawable that erases a rectangle out of its own painting. draw first paints the
 * gradient, then fills cutoutBounds with a DST_OUT paint that clears the pixels under it. So that
 * the clearing touches only this drawable's pixels, beginLayer first obtains an offscreen layer,
 * and restoreLayer afterwards closes it. When the callback is a View, that layer is a hardware
 * layer on the View; otherwise it is a canvas saveLayer whose save count restoreLayer restores to.
 * While cutoutBounds is empty, which is the initial state and the state after clearCutout, draw
 * clears nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;

public class CutoutDrawable extends GradientDrawable {
    public final RectF cutoutBounds;
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Save count returned by saveLayer. It is only written and read on the non-View path, so it
     * holds nothing meaningful while the callback is a View.
     */
    public int savedLayerId;

    public CutoutDrawable() {
        initPaint();
        cutoutBounds = new RectF();
    }

    public boolean hasCutout() {
        return !cutoutBounds.isEmpty();
    }

    /**
     * Must take the same branch that beginLayer took. On the View path nothing was saved, so
     * restoring to savedLayerId there would pop an unrelated save.
     */
    public final void restoreLayer(@NonNull Canvas canvas) {
        if (!isViewCallback(getCallback())) {
            canvas.restoreToCount(savedLayerId);
        }
    }

    // The DST_OUT paint only clears pixels inside an offscreen layer, so one is needed before drawing.
    public final void beginLayer(@NonNull Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (isViewCallback(callback)) {
            ((View) callback).setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            saveLayer(canvas);
        }
    }

    public void clearCutout() {
        setCutoutCoords(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        beginLayer(canvas);
        super.draw(canvas);
        canvas.drawRect(cutoutBounds, clearPaint);
        restoreLayer(canvas);
    }

    public final void saveLayer(@NonNull Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The layer covers the whole canvas rather than just getBounds(), so the cutout can
            // clear anywhere the canvas reaches.
            savedLayerId = canvas.saveLayer(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), null);
        } else {
            // The older overload needs ALL_SAVE_FLAG.
            savedLayerId = canvas.saveLayer(0.0F, 0.0F, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        }
    }

    public void setCutoutCoords(float x0, float y0, float x1, float y1) {
        // Invalidates only on an actual change. For example, calling clearCutout when the bounds
        // are already empty triggers no redraw.
        if (x0 != cutoutBounds.left || y0 != cutoutBounds.top || x1 != cutoutBounds.right || y1 != cutoutBounds.bottom) {
            cutoutBounds.set(x0, y0, x1, y1);
            invalidateSelf();
        }
    }

    public void setCutoutRect(RectF cutoutRect) {
        setCutoutCoords(cutoutRect.left, cutoutRect.top, cutoutRect.right, cutoutRect.bottom);
    }

    public final void initPaint() {
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Only the alpha matters here. DST_OUT scales the existing pixels by one minus the source
        // alpha, so opaque white at alpha 255 clears them completely.
        clearPaint.setColor(Color.WHITE);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public final boolean isViewCallback(Drawable.Callback callback) {
        return callback instanceof View;
    }
}
