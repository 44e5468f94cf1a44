package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PendingReportsTest {
    private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void tearDown() {
        PendingReports.release();
        Thread.setDefaultUncaughtExceptionHandler(original);
    }

    @Test
    public void crashIsWrittenDownAndHandedOn() {
        // A test that ran the app's start in the same sandbox may have left its crash handler.
        PendingReports.release();
        Throwable[] handedOn = new Throwable[1];
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn[0] = throwable);
        Context context = RuntimeEnvironment.getApplication();
        PendingReports.initialize(context);
        assertTrue(PendingReports.isEnabled());

        IllegalStateException crash = new IllegalStateException("boom");
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        assertSame(crash, handedOn[0]);
        List<String> reports = PendingReports.getAll();
        assertEquals(1, reports.size());
        String[] parts = AndroidVersion.readText(reports.get(0)).split(";;;");
        assertEquals(PendingReports.getCrashId(crash), parts[0]);
        assertTrue(parts[2].contains("boom"));
        assertEquals("true", parts[3]);

        PendingReports.delete(reports.get(0));
        assertTrue(PendingReports.getAll().isEmpty());
        PendingReports.release();
        assertFalse(PendingReports.isEnabled());
    }
}
