package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A file-list plugin puts copies of its files into the folder the debug reports are collected in. */
@RunWith(RobolectricTestRunner.class)
public class DebugReportPluginTest {
    static List<String> files;

    public static class FileListPlugin extends BaseModuleProvider {
        @Override
        public List<String> getFilePaths() {
            return files;
        }
    }

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void listedFilesAreCopiedIntoTheReportFolder() throws Exception {
        File dump = temp.newFile("crash.dmp");
        Files.write(dump.toPath(), "dump".getBytes(StandardCharsets.UTF_8));
        files = Arrays.asList(dump.getPath(), new File(temp.getRoot(), "missing.dmp").getPath());
        File reports = temp.newFolder("reports");

        // What ModuleRegistry3.dispatchToAll(folder) asks of every plugin.
        assertTrue(new FileListPlugin().isLoggable(reports.getPath() + File.separator));

        File copy = new File(reports, "crash.dmp");
        assertTrue(copy.isFile());
        assertEquals("dump", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(reports, "missing.dmp").exists());
    }
}
