package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** The performance section of the debug report lists what Profiler measured. */
public class PerformanceMonitorReportTest {

    @After
    public void tearDown() {
        Profiler.statsByCategory = null;
    }

    @Test
    public void measuredEntriesAreReportedByCategory() {
        Profiler.markStart(Profiler.Category.CORE_TASK_RESULT, PerformanceMonitorReportTest.class);
        Profiler.markEnd(Profiler.Category.CORE_TASK_RESULT, PerformanceMonitorReportTest.class);
        Profiler.markStart(Profiler.Category.COMMAND, "started only");

        String report = PerformanceMonitor.getReport();

        assertTrue(report, report.startsWith("CORE_TASK_RESULT PerformanceMonitorReportTest: count=1 avg="));
        assertEquals(1, report.split("\n").length);
    }
}
