/*
 * Asynchronous front end to a log store. Each public method wraps an operation type, its argument
 * and a callback into a LogRequest and dispatches it to the LogEventHandler built in the
 * constructor. When the handler reports code 0, the request's own listener receives its operation
 * type and data. Other codes never reach a callback.
 */
package unnamed;

import java.util.List;

public class LogRequester {

    public LogEventHandler eventHandler = null;

    public interface LogCallback {
        void onResult(LogRequest.LogOperation logOperation, Object data);
    }

    public LogRequester(LogStore logStore) {
        LogEventHandler logEventHandler = new LogEventHandler(logStore);
        this.eventHandler = logEventHandler;
        // Logging on the handler is switched off before any request is sent.
        logEventHandler.setLogEnabled(false);
        // Results reach callbacks only through this listener. The payload is cast to LogRequest,
        // so the handler must hand back the dispatched request. A request with a null callback
        // completes without notifying anyone.
        this.eventHandler.setListener((code, payload) -> {
            if (code == 0) {
                LogRequest logRequest = (LogRequest) payload;
                if (logRequest.getListener() != null) {
                    logRequest.getListener().onResult(logRequest.getType(), logRequest.getData());
                }
            }
        });
    }

    public final void doAsync(LogRequest.LogOperation logOperation, Object data, LogCallback logCallback) {
        EventDispatcher3.dispatch(this.eventHandler, new LogRequest(logOperation, data, logCallback));
    }

    public void addLog(LogRecord logRecord, LogCallback logCallback) {
        doAsync(LogRequest.LogOperation.LOG_ADD, logRecord, logCallback);
    }

    public void deleteAllLogs(LogCallback logCallback) {
        doAsync(LogRequest.LogOperation.LOG_DELETE_ALL, null, logCallback);
    }

    public void deleteLogs(List<LogRecord> list, LogCallback logCallback) {
        doAsync(LogRequest.LogOperation.LOG_DELETE, list, logCallback);
    }

    public void getAllLogs(LogCallback logCallback) {
        // Passes a null array as the argument of the array overload.
        getAllLogs(null, logCallback);
    }

    public LogEventHandler getLogger() {
        return this.eventHandler;
    }

    public void updateLog(LogRecord logRecord, LogCallback logCallback) {
        doAsync(LogRequest.LogOperation.LOG_UPDATE, logRecord, logCallback);
    }

    public void getAllLogs(String[] strArr, LogCallback logCallback) {
        doAsync(LogRequest.LogOperation.LOG_GET_ALL, strArr, logCallback);
    }

    public void getLogById(LogCallback logCallback, int id) {
        // Boxed so the id travels as the request's Object data.
        doAsync(LogRequest.LogOperation.LOG_GET_BY_ID, Integer.valueOf(id), logCallback);
    }

    public void getLogCount(LogCallback logCallback) {
        doAsync(LogRequest.LogOperation.LOG_GET_COUNT, null, logCallback);
    }
}
