package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.Pair;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** Rows of the call filter's call log. */
@RunWith(RobolectricTestRunner.class)
public class CallLogMapperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void attachContext() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        ClassFinder.put(SettingsRepository2.class, new SettingsRepository2());
    }

    private static CallRecord record(CallRecord.BlockStatus status, String name, String number) {
        CallRecord record = new CallRecord();
        record.setTimestamp(1_700_000_000_000L);
        record.setDirection(CallRecord.CallDirection.IN);
        record.setStatus(status);
        record.setContactName(name);
        record.setDisplayNumber(number);
        return record;
    }

    @Test
    public void callsShowContactNameElseNumberElseHiddenNumber() {
        List<Pair<Integer, Object>> rows = CallLogMapper.buildLogItems(Arrays.asList(
                record(CallRecord.BlockStatus.UNDEFINED, "Alice", "+420111"),
                record(CallRecord.BlockStatus.BLOCKED, null, "+420222"),
                record(CallRecord.BlockStatus.BLOCKED, "", "")));

        // One day header, then the three calls.
        assertEquals(4, rows.size());
        ActivityLogItem answered = (ActivityLogItem) rows.get(1).second;
        ActivityLogItem blocked = (ActivityLogItem) rows.get(2).second;
        ActivityLogItem hidden = (ActivityLogItem) rows.get(3).second;

        assertEquals(LogSeverity.INFORMATION, answered.getLogSeverity());
        assertEquals("Call log incoming call", answered.getTitle(context).toString());
        assertEquals("Alice", answered.getSubtitle(context).toString());
        assertEquals("+420111", CallLogMapper.getPair(answered).second);

        assertEquals(LogSeverity.ERROR, blocked.getLogSeverity());
        assertEquals("Call filter blocked call", blocked.getTitle(context).toString());
        assertEquals("+420222", blocked.getSubtitle(context).toString());

        assertEquals("Call filter hidden number", hidden.getSubtitle(context).toString());
    }
}
