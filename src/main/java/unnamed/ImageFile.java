package unnamed;

import java.io.File;
import java.io.Serializable;

/**
 * A photo taken by the device camera: the file, when it was taken and by which camera.
 * EMPTY (also NONE) stands for "no photo" and is compared by identity.
 */
public class ImageFile implements Serializable {
    public static final ImageFile EMPTY = new ImageFile(new File(""), 0L, null);
    public static final ImageFile NONE = EMPTY;

    public final File file;
    public final long timestamp;
    public final CameraFacing cameraFacing;

    public ImageFile(File file, long timestamp, CameraFacing cameraFacing) {
        this.file = file;
        this.timestamp = timestamp;
        this.cameraFacing = cameraFacing;
    }

    public File getFile() {
        return file;
    }

    public String getPath() {
        return file.getAbsolutePath();
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    public CameraFacing getFacing() {
        return cameraFacing;
    }
}
