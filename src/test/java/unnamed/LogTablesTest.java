package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The activity log and the benefit statistics kept in their SQLite tables. */
@RunWith(RobolectricTestRunner.class)
public class LogTablesTest {
    @Before
    public void setUp() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void activityLogKeepsNewestFirstAndMergedCounts() {
        ItemRepository log = new ItemRepository();
        log.open();
        ListEntry scan = new ListEntry(LogEventType.SCAN_NETWORK).setCount(1).setEnabled(true).setTimestamp(1000L)
                .setTitle("Home Wi-Fi");
        ListEntry threat = new ListEntry(LogEventType.THREAT_RESOLVED).setCount(1).setTimestamp(2000L)
                .setTitle("Trojan");
        log.insert(scan);
        log.insert(threat);
        log.update(scan.setCount(3));

        List<ListEntry> all = log.getLogs();
        assertEquals(2, all.size());
        assertEquals(threat, all.get(0));
        assertEquals(3, all.get(1).getCount());
        assertEquals("Home Wi-Fi", all.get(1).getTitle());

        List<ListEntry> latest = log.queryLogs(new String[]{"1"});
        assertEquals(1, latest.size());
        assertEquals(LogEventType.THREAT_RESOLVED, latest.get(0).getType());
    }

    @Test
    public void statisticsAddUpPerDayAndType() {
        StatisticsTable table = new StatisticsTable();
        table.open();
        table.insert(new BenefitEntry(400, 2, 86400000L));
        table.insert(new BenefitEntry(400, 3, 86400000L));
        table.insert(new BenefitEntry(200, 1, 86400000L));

        List<BenefitEntry> day = table.queryLogs(new String[]{"86400000", "86400000"});
        assertEquals(2, day.size());
        assertEquals(400, day.get(0).getType());
        assertEquals(5, day.get(0).getValue());

        table.update(new BenefitEntry(400, 1, 86400000L));
        assertEquals(1, table.queryLogs(new String[]{"0", "86400000"}).get(0).getValue());
    }
}
