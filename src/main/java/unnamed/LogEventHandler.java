package unnamed;

import java.util.LinkedList;
import java.util.List;

/**
 * The worker task of a LogRequester: runs each LogRequest against its log store on the task's
 * thread, stores the answer in the request and hands the request back (result id
 * RESULT_DONE) to the listener on the main thread.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class LogEventHandler extends BackgroundTask {
    public static final int RESULT_DONE = 0;

    public final LogStore logStore;
    public boolean opened;

    public LogEventHandler(LogStore logStore) {
        this.logStore = logStore;
    }

    /**
     * The store is opened on the first use, on the thread that uses it.
     */
    public final synchronized LogStore openStore() {
        if (!opened) {
            logStore.open();
            opened = true;
        }
        return logStore;
    }

    /**
     * Every stored log, read now on the caller's thread; the list may be changed by the caller.
     */
    public List getAllLogs() {
        return new LinkedList(openStore().getLogs());
    }

    @Override
    public void runInBackground(Object object) {
        LogRequest request = (LogRequest) object;
        LogStore store = openStore();
        Object payload = request.getPayload();
        switch (request.getType()) {
            case LOG_ADD:
                store.insert((LogRecord) payload);
                request.setData(payload);
                break;
            case LOG_UPDATE:
                store.update((LogRecord) payload);
                request.setData(payload);
                break;
            case LOG_DELETE:
                for (Object log : (List) payload) {
                    store.delete((LogRecord) log);
                }
                request.setData(payload);
                break;
            case LOG_DELETE_ALL:
                store.clear();
                break;
            case LOG_GET_ALL:
                // A null filter reads every log, otherwise the store's own query.
                request.setData(new LinkedList(payload == null ? store.getLogs() : store.queryLogs((String[]) payload)));
                break;
            case LOG_GET_COUNT:
                request.setData(store.count());
                break;
            case LOG_GET_BY_ID:
                request.setData(store.getLog((Integer) payload));
                break;
            default:
                break;
        }
        sendProgress(RESULT_DONE, request);
    }
}
