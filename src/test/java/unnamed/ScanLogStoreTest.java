package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The antivirus scan log kept in its SQLite table. */
@RunWith(RobolectricTestRunner.class)
public class ScanLogStoreTest {
    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
    }

    private static ScanReport report(ScanReport.ScanStatus status, long time, int scanned) {
        return new ScanReport.ScanLogEntryBuilder().setScanType(status).setTime(time).setScannedCount(scanned).build();
    }

    @Test
    public void lastOnDemandScanIsFoundAndReadBack() {
        ScanLogStore store = new ScanLogStore();
        store.open();
        store.addEntry(report(ScanReport.ScanStatus.ON_DEMAND, 1000L, 10));
        ScanReport newest = report(ScanReport.ScanStatus.ON_DEMAND, 3000L, 30);
        store.addEntry(newest);
        store.addEntry(report(ScanReport.ScanStatus.ON_ACCESS, 4000L, 1));

        // What ScanManager.loadScanHistory asks for: kind 2 (on-demand), one row.
        List<ScanReport> last = store.queryLogs(new String[]{"2", "1"});
        assertEquals(1, last.size());
        assertEquals(3000L, last.get(0).getTime());
        assertEquals(30, last.get(0).getScannedCount());

        assertEquals(3, store.getLogs().size());
        assertEquals(ScanReport.ScanStatus.ON_ACCESS, store.getLogs().get(0).getStatus());

        ScanReport byId = store.getLog(newest.getId());
        assertEquals(3000L, byId.getTime());

        store.delete(byId);
        assertNull(store.getLog(newest.getId()));
        assertEquals(2, store.count());
    }
}
