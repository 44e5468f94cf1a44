package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** A sample dump is stored as one report (request fields, then the file) and deleted by its name. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DumpStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private UploadRequest request(File file, File reports) {
        ChcRequestBuilder info = new ChcRequestBuilder().setDataType(DumpReport.ReportType.APPLICATION_DUMP);
        UploadRequest.Builder builder = new UploadRequest.Builder();
        builder.setFile(file);
        builder.setAppId(reports.getPath());
        builder.setInfo(info);
        return builder.build();
    }

    @Test
    public void dumpIsStoredWithItsFileAndDeletedByName() throws Exception {
        File sample = folder.newFile("sample.apk");
        byte[] content = "sample content".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(sample)) {
            out.write(content);
        }
        File reports = folder.newFolder("reports");

        DumpReport report = DumpStore.createDump(request(sample, reports));

        File stored = new File(report.getName());
        assertTrue(stored.isFile());
        assertTrue(stored.getPath().startsWith(reports.getPath()));
        byte[] data = FileUtils2.readFileBytes(stored);
        assertTrue(new String(data, StandardCharsets.UTF_8).contains("chc_pversion"));
        assertArrayEquals(content, Arrays.copyOfRange(data, data.length - content.length, data.length));

        DumpStore.deleteDump(report.getName());
        assertFalse(stored.exists());
    }

    @Test
    public void missingFileStoresNothing() throws Exception {
        File reports = folder.newFolder("reports");
        assertNull(DumpStore.createDump(request(new File(reports, "gone.apk"), reports)));
    }
}
