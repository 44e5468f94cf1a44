package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** Quarantining a detected file and restoring it (FileOps, FileCounter). */
public class QuarantineFilesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void quarantinedFileIsKeptMaskedAndRestored() throws IOException {
        byte[] content = "infected content".getBytes(StandardCharsets.US_ASCII);
        File file = folder.newFile("infected.bin");
        Files.write(file.toPath(), content);
        String quarantine = new File(folder.getRoot(), "quarantine").getPath() + File.separator;

        assertTrue(FileOps.quarantine(quarantine, file.getPath(), 3));

        assertFalse(file.exists());
        List<StringPair> entries = FileOps.listItems(Collections.singletonList(quarantine));
        assertEquals(1, entries.size());
        assertEquals(file.getAbsolutePath(), entries.get(0).getSecond());
        assertFalse(new String(Files.readAllBytes(new File(entries.get(0).getFirst()).toPath()),
                StandardCharsets.US_ASCII).contains("infected content"));
        assertEquals(1, FileCounter.countFiles(Collections.singletonList(quarantine)));

        assertTrue(FileOps.unquarantine(entries.get(0).getFirst()));
        assertArrayEquals(content, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void missingFileIsNotQuarantined() {
        String quarantine = new File(folder.getRoot(), "quarantine").getPath();

        assertFalse(FileOps.quarantine(quarantine, new File(folder.getRoot(), "gone").getPath(), 0));
        assertTrue(FileOps.<StringPair>listItems(Collections.singletonList(quarantine)).isEmpty());
    }
}
