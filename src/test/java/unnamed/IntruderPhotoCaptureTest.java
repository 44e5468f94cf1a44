package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import com.quanorix.commoncore.androidapi.Audio;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Intruder photos: each camera that exists is opened, shoots into the file the photo store gives
 * and is closed again; a missing camera gives no photo. Robolectric's shadow camera stands in
 * for the device (the legacy camera backend of CameraApiFactory).
 */
@SuppressWarnings("deprecation")
@RunWith(RobolectricTestRunner.class)
public class IntruderPhotoCaptureTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void clearCameras() {
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void frontCameraPhotoIsTakenAndCameraClosed() {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(0, front);
        // Audio (the shutter sound is muted for the shot) reaches the system through the registry.
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());

        File frontFile = new File(folder.getRoot(), "front.jpeg");
        ImageFile target = new ImageFile(frontFile, 42L, CameraFacing.FRONT);
        TaskStore store = new TaskStore() {
            public void delete2(ImageFile image) { }

            public void clearAll() { }

            public void deleteById(long time) { }

            public List<ImageFile> getAllPhotos() {
                return new ArrayList<>();
            }

            public ImageFile findByKey(CameraFacing facing) {
                return CameraFacing.FRONT == facing ? target
                        : new ImageFile(new File(folder.getRoot(), "rear.jpeg"), 43L, CameraFacing.REAR);
            }

            public void saveAllForOwner(List<ImageFile> list, String owner) { }

            public void saveWithTag(ImageFile image, String tag) { }

            public ImageFile upsert(ImageFile image) {
                return image;
            }

            public void updateAll(List<ImageFile> list) { }
        };
        PhotoPickerPresenter picker = new PhotoPickerPresenter() {
            @Override
            public <T extends ServiceProvider> T getPresenter(Class<T> type) {
                return type.cast(store);
            }
        };
        picker.camera = new CameraPreviewController(RuntimeEnvironment.getApplication(), new TaskScheduler2(), new Audio());

        AtomicReference<List<ImageFile>> photos = new AtomicReference<>();
        picker.getCapturedPhotos().onResult(photos::set);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(target), photos.get());
        assertTrue(frontFile.exists());
        assertNull(picker.camera.getState());
    }
}
