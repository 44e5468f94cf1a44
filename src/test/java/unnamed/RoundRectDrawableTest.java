package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The card background that draws its own shadow. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoundRectDrawableTest {

    @Test
    public void flatSquareCardDraws() {
        CardViewDelegateImpl delegate = new CardViewDelegateImpl();
        delegate.createDrawableCallbacks();
        RoundRectDrawable drawable = delegate.createDrawable(RuntimeEnvironment.getApplication(), null, 0f, 0f, 0f);
        drawable.setBounds(0, 0, 100, 60);
        drawable.draw(new Canvas(Bitmap.createBitmap(100, 60, Bitmap.Config.ARGB_8888)));
        assertEquals(drawable.insetShadow, (int) drawable.shadowSize);
    }
}
