package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebProtectionHistoryTest {

    @SuppressWarnings("unchecked")
    private static List<TaskRecord> load(HistoryRepository repository, String browser) {
        HistoryRequest request = new HistoryRequest(HistoryRequest.HistoryAction.GET_HISTORY_BY_BROWSER, browser);
        repository.runInBackground(request);
        return (List<TaskRecord>) request.getPayload();
    }

    /** Blocked pages are kept per browser, newest first; a decision is updated and an item deleted. */
    @Test
    public void blockedPagesAreStoredPerBrowserUpdatedAndDeleted() {
        AppComponentRegistry.instance = null;
        AppComponentRegistry.getInstance().attachContext(RuntimeEnvironment.getApplication());
        HistoryRepository repository = new HistoryRepository(new BrowserHistorySource2());
        TaskRecord older = new TaskRecord("bad.example", 1000L, WebThreatType.PHISHING, "com.android.chrome");
        TaskRecord newer = new TaskRecord("scam.example", 2000L, WebThreatType.SCAM, "com.android.chrome");
        TaskRecord other = new TaskRecord("bad.example", 3000L, WebThreatType.MALWARE, "org.mozilla.firefox");
        for (TaskRecord record : new TaskRecord[]{older, newer, other}) {
            repository.runInBackground(new HistoryRequest(HistoryRequest.HistoryAction.ADD_HISTORY, record));
        }

        List<TaskRecord> chrome = load(repository, "com.android.chrome");
        assertEquals(2, chrome.size());
        assertEquals("scam.example", chrome.get(0).getTaskName());
        assertEquals(WebThreatType.PHISHING, chrome.get(1).getPayload());
        assertEquals(UserDecision.LEAVE, chrome.get(1).getPolicy());

        older.setPolicy(UserDecision.PROCEED_ANYWAY);
        repository.runInBackground(new HistoryRequest(HistoryRequest.HistoryAction.UPDATE_HISTORY_ITEM, older));
        repository.runInBackground(new HistoryRequest(HistoryRequest.HistoryAction.DELETE_HISTORY,
                Collections.singletonList(chrome.get(0))));

        chrome = load(repository, "com.android.chrome");
        assertEquals(1, chrome.size());
        assertEquals(UserDecision.PROCEED_ANYWAY, chrome.get(0).getPolicy());
        assertEquals(1, load(repository, "org.mozilla.firefox").size());
    }
}
