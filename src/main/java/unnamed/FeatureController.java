/*
 * Contract that switches a feature on or off for a CameraFacing, with asynchronous results and a
 * current state.
 */
package unnamed;

public interface FeatureController {
    CameraFacing getState();

    void reset();

    AsyncResult<Boolean> enable(CameraFacing facing);

    AsyncResult<ImageFile> updateState(ImageFile file);

    AsyncResult<Boolean> disable(CameraFacing facing);
}
