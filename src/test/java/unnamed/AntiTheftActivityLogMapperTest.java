package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Activity log rows of the anti-theft records. */
@RunWith(RobolectricTestRunner.class)
public class AntiTheftActivityLogMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final AntiTheftActivityLogMapper mapper = new AntiTheftActivityLogMapper();

    @Before
    public void attachContext() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void smsCommandRowNamesCommandAndSender() {
        ActivityLogItem item = mapper.convert(new ListEntry(LogEventType.SMS_COMMANDS_USED).setTitle("lock").setSubtitle("+420123"));

        assertEquals(LogSeverity.WARNING, item.getLogSeverity());
        assertEquals("SMS command lock received", item.getTitle(context).toString());
        assertEquals("From +420123", item.getSubtitle(context).toString());
    }

    @Test
    public void deviceLockRowShowsLockType() {
        ActivityLogItem item = mapper.convert(new ListEntry(LogEventType.DEVICE_LOCKED).setCount(2));

        assertEquals("Device locked", item.getTitle(context).toString());
        assertEquals("Lock reason 2", item.getSubtitle(context).toString());
    }
}
