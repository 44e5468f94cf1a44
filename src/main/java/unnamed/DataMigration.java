package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Base of a listener that moves data bundled with the app into its store. migrate() runs each time
 * the module is prepared; a subclass compares getVersion() with the version it stored last and
 * reads the bundled data with readData.
 */
public abstract class DataMigration extends AbstractFeatureHandler {

    @Override
    public void onPrepare() {
        super.onPrepare();
        migrate();
    }

    public abstract void migrate();

    /**
     * The version of the bundled data: the app's version code, so that every app update counts as
     * newer data.
     */
    public int getVersion() {
        return AppInfo.getVersionCode();
    }

    /**
     * The bytes of the index-th bundled data document (asset data/&lt;index&gt;), or null when the
     * app ships none or it cannot be read.
     */
    public static byte[] readData(int index) {
        InputStream stream = null;
        try {
            stream = ResourceUtils.getAssets2().open("data/" + index);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        } catch (IOException e) {
            Logger3.logFailure(DataMigration.class, "data/" + index, e);
            return null;
        } finally {
            FileUtils2.closeQuietly(stream);
        }
    }
}
