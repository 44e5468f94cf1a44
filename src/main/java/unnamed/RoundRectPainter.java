/*
 * Draws card backgrounds as rounded rectangles with Canvas.drawRoundRect, using the same radius
 * for x and y.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.RequiresApi;

@RequiresApi(17)
public class RoundRectPainter extends CardViewDelegateImpl {
    @Override
    public void createDrawableCallbacks() {
        // Assigns a static field, so the callback serves every RoundRectDrawable and the last
        // delegate to call this wins.
        RoundRectDrawable.drawCallback = new RoundRectDrawable.DrawCallback() {
            @Override
            public void draw(Canvas canvas, RectF bounds, float cornerRadius, Paint paint) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            }
        };
    }
}
