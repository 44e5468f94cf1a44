package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The scan logs for the pages: asks SecurityLogController for the logs and their count and keeps
 * what it publishes; reloads when a log is added or logs are removed.
 */
public class ScanLogsViewModel extends ComponentBase implements EventSubscriber {
    public final MutableLiveValue<List<ScanReport>> logsData = new MutableLiveValue<>();
    public final MutableLiveValue<Integer> countData = new MutableLiveValue<>();

    public ScanLogsViewModel() {
        EventBus3.registerListener(this);
        EventBus3.createTask(ValueConverters.command);
    }

    public LiveData<List<ScanReport>> getLogs() {
        return logsData;
    }

    public LiveData<Integer> getScanLogCount() {
        return countData;
    }

    /**
     * Requests the logs and their count; both arrive later through the handlers below.
     */
    public void refresh() {
        EventBus3.createTask(ValueConverters.root2);
        EventBus3.createTask(ValueConverters.command);
    }

    /**
     * Deletes every log shown.
     */
    public void removeAll() {
        List<ScanReport> logs = logsData.getValue();
        if (logs != null && !logs.isEmpty()) {
            EventBus3.createTaskWithParams(ValueConverters.buffer3, new LinkedList<>(logs));
        }
        logsData.postValue(new ArrayList<>());
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${386}")
    public void onLogsLoaded(List<ScanReport> logs) {
        logsData.postValue(logs);
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${387}")
    public void onLogCountLoaded(Integer count) {
        countData.postValue(count);
    }

    @Handler(declaredIn = ProtectionSettings2.class, key = "${388}")
    public void onLogsDeleted() {
        EventBus3.createTask(ValueConverters.command);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${397}")
    public void onLogAdded(ScanReport report) {
        refresh();
    }
}
