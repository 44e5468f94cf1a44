package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quanorix.commoncore.androidapi.camera.api.camerax.CameraXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** Opening a camera through CameraX (Robolectric's device has no camera). */
@RunWith(RobolectricTestRunner.class)
public class CameraXBindTest {

    @Test
    public void facingTheDeviceLacksReportsFalse() throws Exception {
        CameraXAPI camera = new CameraXAPI(RuntimeEnvironment.getApplication());
        AtomicReference<Boolean> bound = new AtomicReference<>();
        camera.disable(CameraFacing.FRONT).onResult(bound::set);
        // CameraX starts on its own threads and answers on the main one.
        for (int i = 0; i < 200 && bound.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        assertEquals(Boolean.FALSE, bound.get());
        assertNull(camera.getState());
        camera.reset();
    }
}
