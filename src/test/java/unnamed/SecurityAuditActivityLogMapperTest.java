package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activity log rows of the security audit records. */
@RunWith(RobolectricTestRunner.class)
public class SecurityAuditActivityLogMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SecurityAuditActivityLogMapper mapper = new SecurityAuditActivityLogMapper();

    @Before
    public void attachContext() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void foundIssuesAreWarningsNamingWhatWasFound() {
        ActivityLogItem wifi = mapper.convert(new ListEntry(LogEventType.OPEN_WIFI).setTitle("cafe"));
        ActivityLogItem memory = mapper.convert(new ListEntry(LogEventType.LOW_MEMORY).setCount(2048));

        assertEquals(LogSeverity.WARNING, wifi.getLogSeverity());
        assertEquals("Connected to open Wi-Fi cafe", wifi.getTitle(context).toString());
        assertEquals("Device memory is low", memory.getTitle(context).toString());
        assertEquals("Available memory: 2.0 kB", memory.getSubtitle(context).toString());
        assertSame(ActivityLogItem.EMPTY, mapper.convert(new ListEntry(LogEventType.SCAN_NETWORK)));
    }
}
