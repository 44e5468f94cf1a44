/*
 * Draws a filled circle with a shadow behind an ImageView. On Lollipop and later, the shadow comes
 * from a 4dp elevation on a plain oval drawable. On older releases the view renders in software
 * and paints a radial gradient ring plus a paint shadow layer through OvalShadowShape. It also
 * pads and enlarges itself by shadowRadius on every side to make room. Animation start and end
 * callbacks go to an optional listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

/**
 * Circular image view that forwards its animation callbacks to a listener and
 * draws its own shadow on platforms without elevation support.
 */
public class CircleShadowView extends ImageView {

    public int shadowRadius;
    public Animation.AnimationListener animationListener;

    public CircleShadowView(Context context, int color) {
        super(context);
        final float density = getContext().getResources().getDisplayMetrics().density;
        // Pixel sizes are truncated: at density 1.5 the y offset is 2 px (from 2.625) and
        // shadowRadius is 5 px (from 5.25).
        final int shadowYOffset = (int) (1.75f * density);
        final int shadowXOffset = (int) (0f * density);
        shadowRadius = (int) (3.5f * density);

        ShapeDrawable circle;

        if (hasElevation()) {
            circle = new ShapeDrawable(new OvalShape());
            ViewCompat.setElevation(this, 4f * density);
        } else {
            OvalShadowShape oval = new OvalShadowShape(shadowRadius);
            circle = new ShapeDrawable(oval);
            // On these older releases a paint's shadow layer is drawn for shapes only in a
            // software layer, hence the layer type.
            setLayerType(View.LAYER_TYPE_SOFTWARE, circle.getPaint());
            circle.getPaint().setShadowLayer(shadowRadius, shadowXOffset, shadowYOffset,
                    KEY_SHADOW_COLOR);
            final int padding = shadowRadius;
            // set padding so the inner image sits correctly within the shadow.
            setPadding(padding, padding, padding, padding);
        }
        circle.getPaint().setColor(color);
        ViewCompat.setBackground(this, circle);
    }

    public final boolean hasElevation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return true;
        }
        return false;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        animationListener = listener;
    }

    @Override
    public void onAnimationEnd() {
        super.onAnimationEnd();
        if (animationListener != null) {
            animationListener.onAnimationEnd(getAnimation());
        }
    }

    @Override
    public void onAnimationStart() {
        super.onAnimationStart();
        if (animationListener != null) {
            animationListener.onAnimationStart(getAnimation());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!hasElevation()) {
            // Adds the shadow on both sides of each axis: a 40 px content measure with
            // shadowRadius 7 becomes 54 px, matching the padding set in the constructor.
            setMeasuredDimension(getMeasuredWidth() + shadowRadius * 2, getMeasuredHeight() + shadowRadius * 2);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Recolors the circle's paint instead of replacing the background; when the background is
        // not a ShapeDrawable the call changes nothing.
        if (getBackground() instanceof ShapeDrawable) {
            ((ShapeDrawable) getBackground()).getPaint().setColor(color);
        }
    }

    private static final int KEY_SHADOW_COLOR = 0x1E000000;

    public class OvalShadowShape extends OvalShape {
        public RadialGradient gradient;
        public Paint gradientPaint;

        public OvalShadowShape(int shadowRadius) {
            gradientPaint = new Paint();
            CircleShadowView.this.shadowRadius = shadowRadius;
            // The shape's rect is still empty here, so this first gradient has diameter 0;
            // onResize rebuilds it at the real size.
            updateGradient((int) rect().width());
        }

        public final void updateGradient(int diameter) {
            float center;
            // Integer halving: a diameter of 55 puts the centre at 27, and the gradient fades over
            // shadowRadius pixels from that centre.
            gradient =
                    new RadialGradient(center = diameter / 2, center, shadowRadius,
                            new int[]{0x3D000000, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP);
            gradientPaint.setShader(gradient);
        }

        @Override
        public void draw(Canvas canvas, Paint paint) {
            final int viewWidth = CircleShadowView.this.getWidth();
            final int viewHeight = CircleShadowView.this.getHeight();
            final int halfWidth = viewWidth / 2;
            final float cx = halfWidth, cy = viewHeight / 2;
            // Both circles take half the width as radius. For a 54 px wide view with shadowRadius
            // 7, the gradient circle has radius 27 and the fill, drawn with the drawable's color
            // paint, has radius 20.
            canvas.drawCircle(cx, cy, halfWidth, gradientPaint);
            canvas.drawCircle(cx, cy, halfWidth - shadowRadius, paint);
        }

        @Override
        public void onResize(float width, float height) {
            super.onResize(width, height);
            updateGradient((int) width);
        }
    }
}
