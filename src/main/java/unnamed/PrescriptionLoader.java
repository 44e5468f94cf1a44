package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a bundled prescription document from the app's assets.
 */
public class PrescriptionLoader {

    /**
     * The asset's text, or null when it is missing or unreadable.
     */
    public String readAsset(String path) {
        InputStream stream = null;
        try {
            stream = ResourceUtils.getAssets2().open(path);
            return FileUtils2.readStream(stream);
        } catch (IOException e) {
            Logger3.logFailure(PrescriptionLoader.class, path, e);
            return null;
        } finally {
            FileUtils2.closeQuietly(stream);
        }
    }
}
