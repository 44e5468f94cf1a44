package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads intruder photos to the anti-theft portal: each photo as a "snapshot" with its camera,
 * its time and the JPEG data (Base64). Once the portal has them, they are deleted from the store.
 */
public class PhotoSnapshotRequest extends BaseVoidTask {
    public final List<ImageFile> photos;
    public final TaskStore store;

    public PhotoSnapshotRequest(RequestOptions<Void> listener, List<ImageFile> photos, TaskStore store) {
        super(listener);
        this.photos = new ArrayList<>(photos);
        this.store = store;
    }

    @Override
    public void writeRequest(ContentNode command) {
        for (ImageFile photo : photos) {
            byte[] data = readFile(photo.getFile());
            // A photo that cannot be read any more is left out.
            if (data != null) {
                command.addChild("snapshot")
                        .addChildWithValue("camera", String.valueOf(photo.getFacing()))
                        .addChildWithValue("time", String.valueOf(photo.getTimestamp()))
                        .addChildWithValue("data", Base64.encodeToString(data, Base64.NO_WRAP));
            }
        }
    }

    public static byte[] readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void parseResponse(VersionedPolicy policy, DataStore store) {
        if (this.store != null) {
            for (ImageFile photo : photos) {
                this.store.delete2(photo);
            }
        }
        super.parseResponse(policy, store);
    }

    @Override
    public String getRequestName() {
        return "post-snapshots";
    }

    @Override
    public String getModuleName() {
        return "antitheft";
    }
}
