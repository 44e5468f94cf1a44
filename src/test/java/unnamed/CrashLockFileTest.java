package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

public class CrashLockFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void crashesAndFlagsOutliveTheProcessUntilTheLockIsDeleted() {
        String path = new File(folder.getRoot(), "nativecrash.lock").getPath();
        CrashLockFile lock = new CrashLockFile(path, 60000L);
        assertFalse(lock.exists());
        lock.markCrashed();
        lock.markCrashed();

        CrashLockFile nextStart = new CrashLockFile(path, 60000L);
        assertTrue(nextStart.exists());
        assertEquals(2, nextStart.getCrashCount());
        assertFalse(nextStart.isExpired());
        assertFalse(nextStart.isFlagSet(1));
        nextStart.setFlag(1);
        assertTrue(new CrashLockFile(path, 60000L).isFlagSet(1));

        // crashes older than the expiration period start a new count
        CrashLockFile expired = new CrashLockFile(path, -1L);
        assertTrue(expired.isExpired());
        expired.markCrashed();
        assertEquals(1, new CrashLockFile(path, 60000L).getCrashCount());

        expired.delete();
        assertFalse(new CrashLockFile(path, 60000L).exists());
    }
}
