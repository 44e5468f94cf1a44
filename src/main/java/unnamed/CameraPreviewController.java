package unnamed;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import androidx.annotation.NonNull;

import com.quanorix.commoncore.androidapi.Audio;
import com.quanorix.commoncore.androidapi.camera.api.common.CameraAPIBase;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera backend before API 21 (CameraApiFactory), on android.hardware.Camera, with the same
 * steps as CameraXAPI: enable reports whether a camera with the facing exists, disable opens it
 * and starts a preview into an off-screen texture, updateState takes a JPEG into the photo's file
 * and reset closes the camera. The camera is opened on the main thread, so its callbacks arrive
 * there; the shutter sound is muted for the shot and restored on reset.
 */
@SuppressWarnings("deprecation")
public class CameraPreviewController extends CameraAPIBase {
    @NonNull
    public final TaskScheduler2 taskScheduler;
    @NonNull
    public final Audio audio;
    public Camera camera;
    public SurfaceTexture previewTexture;
    public CameraShutterSoundController shutterSound;
    public int cameraOrientation;
    public boolean frontCamera;
    /** Null while no camera is open; set last when opening and cleared first in reset. */
    public CameraFacing openFacing;

    public CameraPreviewController(@NonNull Context context, @NonNull TaskScheduler2 taskScheduler, @NonNull Audio audio) {
        super(context);
        this.taskScheduler = taskScheduler;
        this.audio = audio;
    }

    /**
     * The id of the first camera that looks the given way, -1 when there is none.
     */
    public static int findCameraId(CameraFacing facing, Camera.CameraInfo info) {
        int wanted = CameraFacing.FRONT == facing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == wanted) {
                return id;
            }
        }
        return -1;
    }

    @Override
    public AsyncResult<Boolean> enable(CameraFacing facing) {
        return new MainThreadMutableData<>(findCameraId(facing, new Camera.CameraInfo()) >= 0);
    }

    @Override
    public AsyncResult<Boolean> disable(CameraFacing facing) {
        startListening();
        MainThreadMutableData<Boolean> result = new MainThreadMutableData<>();
        taskScheduler.runOnMainThread(() -> result.postValue(open(facing)));
        return result;
    }

    public final boolean open(CameraFacing facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int id = findCameraId(facing, info);
        if (id < 0) {
            return false;
        }
        try {
            camera = Camera.open(id);
            cameraOrientation = info.orientation;
            frontCamera = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
            previewTexture = new SurfaceTexture(0);
            camera.setPreviewTexture(previewTexture);
            camera.startPreview();
            shutterSound = new CameraShutterSoundController(camera, audio);
            openFacing = facing;
            return true;
        } catch (IOException | RuntimeException e) {
            Logger3.error(getClass(), "${1194}", e.getMessage());
            closeCamera();
            return false;
        }
    }

    /**
     * The JPEG is turned to the device's current rotation and written to the photo's file; the
     * same ImageFile is posted on success, EMPTY when nothing is open or the shot fails.
     */
    @Override
    public AsyncResult<ImageFile> updateState(@NonNull ImageFile photo) {
        MainThreadMutableData<ImageFile> result = new MainThreadMutableData<>();
        if (openFacing == null) {
            result.postValue(ImageFile.EMPTY);
            return result;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setRotation(getJpegRotation());
            camera.setParameters(parameters);
            shutterSound.muteShutterSound();
            camera.takePicture(null, null, (data, shotCamera) -> result.postValue(save(data, photo)));
        } catch (RuntimeException e) {
            Logger3.error(getClass(), "${1195}", e.getMessage());
            result.postValue(ImageFile.EMPTY);
        }
        return result;
    }

    public final ImageFile save(byte[] jpeg, ImageFile photo) {
        try (FileOutputStream out = new FileOutputStream(photo.getFile())) {
            out.write(jpeg);
            return photo;
        } catch (IOException e) {
            Logger3.error(getClass(), "${1195}", e.getMessage());
            return ImageFile.EMPTY;
        }
    }

    /**
     * Degrees the sensor image is turned so that it stands upright for the device's clockwise
     * turn (a Surface rotation of ROTATION_270 is a quarter turn clockwise; a front camera is
     * mirrored, so its angle runs the other way).
     */
    public final int getJpegRotation() {
        int degrees = (360 - getRotation() * 90) % 360;
        return frontCamera ? (cameraOrientation - degrees + 360) % 360 : (cameraOrientation + degrees) % 360;
    }

    @Override
    public void reset() {
        stopListening();
        openFacing = null;
        closeCamera();
    }

    public final void closeCamera() {
        if (camera != null) {
            if (shutterSound != null) {
                shutterSound.restoreShutterSound();
                shutterSound = null;
            }
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (previewTexture != null) {
            previewTexture.release();
            previewTexture = null;
        }
    }

    @Override
    public CameraFacing getState() {
        return openFacing;
    }
}
