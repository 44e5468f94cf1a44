package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activity log rows of the connected-home records. */
@RunWith(RobolectricTestRunner.class)
public class ConnectedHomeActivityLogMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectedHomeActivityLogMapper mapper = new ConnectedHomeActivityLogMapper();

    @Before
    public void attachContext() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void networkScanWarnsOnlyAboutNewDevices() {
        ActivityLogItem clean = mapper.convert(new ListEntry(LogEventType.SCAN_NETWORK).setTitle("home").setCount(0));
        ActivityLogItem fresh = mapper.convert(new ListEntry(LogEventType.SCAN_NETWORK).setTitle("home").setCount(2));

        assertEquals(LogSeverity.OK, clean.getLogSeverity());
        assertEquals("Network home scanned", clean.getTitle(context).toString());
        assertEquals(LogSeverity.WARNING, fresh.getLogSeverity());
        assertEquals("2 new devices", fresh.getSubtitle(context).toString());
    }

    @Test
    public void deviceWithCriticalFindingIsARisk() {
        String critical = String.valueOf(SyncStatus.Code.CRITICAL.getLevel());
        ActivityLogItem item = mapper.convert(new ListEntry(LogEventType.SCAN_DEVICE).setTitle("tv").setSubtitle(critical).setCount(1));

        assertEquals(LogSeverity.ERROR, item.getLogSeverity());
        assertEquals("1 vulnerability found", item.getSubtitle(context).toString());
    }
}
