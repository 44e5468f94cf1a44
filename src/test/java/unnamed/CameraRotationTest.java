package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.Surface;

import com.quanorix.commoncore.androidapi.camera.api.camerax.CameraXAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The capture rotation the camera takes from the orientation sensor. */
@RunWith(RobolectricTestRunner.class)
public class CameraRotationTest {

    @Test
    public void sensorAngleBecomesTargetRotation() {
        CameraXAPI camera = new CameraXAPI(RuntimeEnvironment.getApplication());
        camera.startListening();
        assertEquals(Surface.ROTATION_0, camera.getRotation());

        camera.orientationListener.onOrientationChanged(100);
        assertEquals(Surface.ROTATION_270, camera.getRotation());
        camera.orientationListener.onOrientationChanged(200);
        assertEquals(Surface.ROTATION_180, camera.getRotation());
        camera.orientationListener.onOrientationChanged(290);
        assertEquals(Surface.ROTATION_90, camera.getRotation());
        // An unknown angle (device lying flat) keeps the last rotation.
        camera.orientationListener.onOrientationChanged(OrientationListener.ORIENTATION_UNKNOWN);
        assertEquals(Surface.ROTATION_90, camera.getRotation());
        camera.orientationListener.onOrientationChanged(350);
        assertEquals(Surface.ROTATION_0, camera.getRotation());
        camera.stopListening();
    }
}
