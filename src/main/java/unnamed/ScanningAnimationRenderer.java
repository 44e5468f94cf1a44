package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;

import com.quanorix.ems.gui.view.TextureAnimationView;

/**
 * The background of the network scan button while a scan runs: rings that grow from the centre
 * and fade out, one after the other. The render thread calls cleanup before every frame, which
 * moves the animation on by one frame.
 */
public class ScanningAnimationRenderer implements TextureAnimationView.Renderer {

    public static final long FRAME_DELAY_MS = 33L;
    public static final int FRAMES_PER_RING = 60;
    public static final int RING_COUNT = 3;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float centerX;
    public float centerY;
    public float maxRadius;
    public int frame;

    public ScanningAnimationRenderer() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    @Override
    public long getFrameDelay() {
        return FRAME_DELAY_MS;
    }

    @Override
    public void setup(int width, int height) {
        centerX = width / 2f;
        centerY = height / 2f;
        maxRadius = Math.min(width, height) / 2f;
        paint.setStrokeWidth(Math.max(2f, maxRadius / 40f));
        frame = 0;
    }

    @Override
    public void drawFrame(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        for (int ring = 0; ring < RING_COUNT; ring++) {
            // The rings are spread evenly over one cycle.
            int ringFrame = (frame + ring * FRAMES_PER_RING / RING_COUNT) % FRAMES_PER_RING;
            float progress = ringFrame / (float) FRAMES_PER_RING;
            paint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawCircle(centerX, centerY, maxRadius * progress, paint);
        }
    }

    @Override
    public void cleanup() {
        frame = (frame + 1) % FRAMES_PER_RING;
    }
}
