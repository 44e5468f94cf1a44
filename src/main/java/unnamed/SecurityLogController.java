/*
 * Connects command handlers to a LogRequester over the shared scan log store. Each handler starts
 * one log operation and passes the single shared listener. The listener then posts the outcome as
 * a command picked by operation type. For example, a get-all result is sorted newest first and
 * posted with LIST_C, and a count is posted with INTEGER_B.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class SecurityLogController extends AbstractFeatureHandler {

    public final LogResultListener listener = new LogResultListener();

    public LogRequester logManager = new LogRequester(InstanceRegistry.getOrCreate(ScanLogStore.class));


    /**
     * Adds the given report; the listener later posts the added report with command397.
     */
    @Handler(declaredIn = ValueConverters.class, key = "${455}")
    public void onAddLogEntry(ScanReport log) {

        logManager.addLog(log, listener);

    }

    /**
     * Deletes the given records; the listener then posts CONFIG_A with no payload.
     */
    @Handler(declaredIn = ValueConverters.class, key = "${434}")
    public void onLogsLoaded(LinkedList<LogRecord> logsToDelete) {
        logManager.deleteLogs(logsToDelete, listener);
    }


    /**
     * Ignores its task argument and requests every log.
     */
    @Handler(declaredIn = ValueConverters.class, key = "${432}")
    public void onDeleteLogs(ExecutableTask task) {
        logManager.getAllLogs(listener);
    }

    /**
     * Uses the Integer argument as the id of the log to fetch; the result is posted with
     * command409.
     */
    @Handler(declaredIn = ValueConverters.class, key = "${433}")
    public void onLogCountLoaded(Integer logCount) {
        logManager.getLogById(listener, logCount);
    }

    /**
     * Ignores its argument and requests the number of stored logs.
     */
    @Handler(declaredIn = ValueConverters.class, key = "${435}")
    public void onClearLogs(ExecutableTask state) {
        logManager.getLogCount(listener);
    }


    public class LogResultListener implements LogRequester.LogCallback {


        @Override
        public void onResult(LogRequest.LogOperation logOperation, Object result) {

            switch (logOperation) {

                case LOG_GET_ALL:
                    // Cast without checking, then sorted in place, so the posted list is the same
                    // object the requester returned.
                    List<ScanReport> logs = (List<ScanReport>) result;

                    Collections.sort(logs, new Comparator<ScanReport>() {

                        @Override
                        public int compare(ScanReport lhs, ScanReport rhs) {
                            // The negated comparison puts newer times first: reports at times 5
                            // and 9 come out as 9, then 5.
                            return -Long.valueOf(lhs.getTime()).compareTo(rhs.getTime());
                        }
                    });

                    getCoreComponent().isAllowed(ProtectionSettings2.LIST_C, logs);
                    break;

                case LOG_GET_COUNT:
                    getCoreComponent().isAllowed(ProtectionSettings2.INTEGER_B, (Integer) result);
                    break;

                case LOG_DELETE:
                    getCoreComponent().isDone(ProtectionSettings2.CONFIG_A);
                    break;

                case LOG_ADD:
                    getCoreComponent().isAllowed(FeatureSettings3.command397, (ScanReport) result);
                    break;

                case LOG_GET_BY_ID:
                    getCoreComponent().isAllowed(FeatureSettings3.command409, (ScanReport) result);
                    break;

                // Any other operation is ignored.
                default:
                    break;
            }
        }
    }

}
