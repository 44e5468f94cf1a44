package unnamed;

import java.util.List;

/**
 * Takes intruder photos with the device's cameras (implemented by {@link PhotoPickerPresenter}).
 * A photo that could not be taken is ImageFile.EMPTY.
 */
public interface PhotoPickerView extends CompositeBridge {

    /**
     * One photo with the front camera.
     */
    AsyncResult<ImageFile> takePhoto();

    /**
     * A photo with each camera, front first; the list holds the ones that were taken.
     */
    AsyncResult<List<ImageFile>> getCapturedPhotos();
}
