package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Log requests run on the scheduler's worker; reports reach only the listeners of their mask. */
@RunWith(RobolectricTestRunner.class)
public class LogAndReportListenersTest {

    /** An event log kept in memory. */
    static class MemoryLogStore implements LogStore<LogRecord> {
        final List<LogRecord> logs = new ArrayList<>();
        boolean opened;

        public void close() { opened = false; }
        public void open() { opened = true; }
        public void clear() { logs.clear(); }
        public int count() { return logs.size(); }
        public LogRecord getLog(int logId) { return logs.get(logId); }
        public void update(LogRecord log) { }
        public void delete(LogRecord log) { logs.remove(log); }
        public void insert(LogRecord log) { logs.add(log); }
        public List<LogRecord> getLogs() { return logs; }
        public List<LogRecord> queryLogs(String[] args) { return logs; }
    }

    static class Entry implements LogRecord {
        int position;
        public int getPosition() { return position; }
        public void setPosition(int position) { this.position = position; }
    }

    @After
    public void tearDown() {
        AppComponentRegistry.getInstance().unregister(TaskScheduler2.class);
    }

    private static void waitFor(List<?> events, int count) throws InterruptedException {
        for (int i = 0; i < 500 && events.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void logRequestsRunAgainstTheStoreAndAnswerOnTheMainThread() throws Exception {
        ClassFinder.put(TaskScheduler2.class, new TaskScheduler2());
        MemoryLogStore store = new MemoryLogStore();
        LogRequester requester = new LogRequester(store);
        List<Object> answers = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        LogRequester.LogCallback callback = (operation, data) -> {
            answers.add(operation);
            answers.add(data);
            threads.add(Thread.currentThread());
        };
        Entry entry = new Entry();

        requester.addLog(entry, callback);
        requester.getLogCount(callback);
        requester.deleteAllLogs(callback);
        waitFor(threads, 3);

        assertTrue(store.opened);
        assertEquals(LogRequest.LogOperation.LOG_ADD, answers.get(0));
        assertSame(entry, answers.get(1));
        assertEquals(LogRequest.LogOperation.LOG_GET_COUNT, answers.get(2));
        assertEquals(1, answers.get(3));
        assertEquals(LogRequest.LogOperation.LOG_DELETE_ALL, answers.get(4));
        assertTrue(store.logs.isEmpty());
        assertSame(Looper.getMainLooper().getThread(), threads.get(2));
    }

    @Test
    public void reportsReachOnlyTheListenersWhoseMaskMatches() {
        EventDispatcher dispatcher = new EventDispatcher();
        List<String> tracked = new ArrayList<>();
        dispatcher.addListener(new ErrorReportSubscriber() {
            public int getEventMask() { return 128; }
            public void onEvent(ErrorReport report) { tracked.add(report.getMessage()); }
        });
        dispatcher.addListener(new NamedResultListener(-1, "test"));

        dispatcher.onResult(new ErrorReport.Builder(128).message("page").build());
        dispatcher.onResult(new ErrorReport.Builder(0x10).message("failure").build());

        assertEquals(List.of("page"), tracked);
    }

    @Test
    public void optionalRequestAttributesAreLeftOutWithoutAValue() {
        ContentNode product = new XmlElement("product")
                .setOptionalAttribute("code", null)
                .setAttributeValue("version", "3")
                .setOptionalAttribute("dealcode", "42");

        String xml = ((XmlElement) product).toXml(0);

        assertFalse(xml.contains("code=\"null\""));
        assertTrue(xml.startsWith("<product version=\"3\" dealcode=\"42\""));
    }
}
