package unnamed;

/**
 * An error enum with a single value, whose description is its fixed message.
 */
public enum CameraError implements Describable {
    CAMERA_TIMEOUT("Camera timeout has elapsed");

    public final String message;

    CameraError(String message) {

        this.message = message;
    }

    @Override
    public String getDescription() {
        return message;
    }
}
