package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes intruder photos: opens the camera, captures into a new file of the photo store
 * (TaskStore) and closes the camera again. One capture runs at a time per call chain.
 */
public class PhotoPickerPresenter implements PhotoPickerView {
    public FeatureController camera;

    public final FeatureController getCamera() {
        if (camera == null) {
            camera = CameraApiFactory.createCameraApi(this);
        }
        return camera;
    }

    @Override
    public AsyncResult<ImageFile> takePhoto() {
        return capture(CameraFacing.FRONT);
    }

    @Override
    public AsyncResult<List<ImageFile>> getCapturedPhotos() {
        MainThreadMutableData<List<ImageFile>> result = new MainThreadMutableData<>();
        List<ImageFile> photos = new ArrayList<>();
        capture(CameraFacing.FRONT).onResult(front -> {
            addIfTaken(photos, front);
            capture(CameraFacing.REAR).onResult(rear -> {
                addIfTaken(photos, rear);
                result.postValue(photos);
            });
        });
        return result;
    }

    public static void addIfTaken(List<ImageFile> photos, ImageFile photo) {
        if (photo != null && ImageFile.EMPTY != photo) {
            photos.add(photo);
        }
    }

    /**
     * The camera is closed after the capture whatever its result; a camera that cannot be opened
     * or a store without a photo directory gives EMPTY.
     */
    public final AsyncResult<ImageFile> capture(CameraFacing facing) {
        MainThreadMutableData<ImageFile> result = new MainThreadMutableData<>();
        ImageFile target = getPresenter(TaskStore.class).findByKey(facing);
        if (ImageFile.EMPTY == target) {
            result.postValue(ImageFile.EMPTY);
            return result;
        }
        FeatureController controller = getCamera();
        controller.enable(facing).onResult(opened -> {
            if (!Boolean.TRUE.equals(opened)) {
                result.postValue(ImageFile.EMPTY);
                return;
            }
            // enable only finds the camera; disable opens it (CameraXAPI binds it) and reset closes it.
            controller.disable(facing).onResult(bound -> {
                if (!Boolean.TRUE.equals(bound)) {
                    controller.reset();
                    result.postValue(ImageFile.EMPTY);
                    return;
                }
                controller.updateState(target).onResult(photo -> {
                    controller.reset();
                    result.postValue(photo != null ? photo : ImageFile.EMPTY);
                });
            });
        });
        return result;
    }
}
