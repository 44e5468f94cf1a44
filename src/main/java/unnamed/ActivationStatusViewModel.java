/*
 * Gives the UI two LiveData streams: a ThreatSeverity mapped from the stored priority status, and
 * the latest PremiumState notification. The constructor registers this object with
 * TaskQueueAdapter and then posts the current status at once. Later updates come in through the
 * two @Handler methods, which post new values to the same fields.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class ActivationStatusViewModel extends ComponentBase implements EventSubscriber {
    public MutableLiveValue<ThreatSeverity> statusLiveData = new MutableLiveValue<>();
    public MutableLiveValue<PremiumState> notifications = new MutableLiveValue<>();


    public ActivationStatusViewModel() {
        super();
        getViewModel2(TaskQueueAdapter.class).register(this);
        // With this first post, observers have a status even if no change event ever arrives.
        statusLiveData.postValue(mapStatus(getViewModel2(TaskQueueAdapter.class).receive(SettingsKeys8.statusKey)));
    }

    /**
     * ATTENTION_REQUIRED and SECURITY_RISK map to the severities of the same name. Every other
     * priority value maps to NORMAL. A null priority throws a NullPointerException.
     */
    public final ThreatSeverity mapStatus(PriorityConfig priority) {
        ThreatSeverity severity = ThreatSeverity.NORMAL;
        if (priority.getPriority() == AttentionStatus.ATTENTION_REQUIRED) {
            severity = ThreatSeverity.ATTENTION_REQUIRED;
        } else if (priority.getPriority() == AttentionStatus.SECURITY_RISK) {
            severity = ThreatSeverity.SECURITY_RISK;
        }
        return severity;
    }

    public LiveData<PremiumState> getNotifications() {
        return notifications;
    }

    public Long getLicenseId() {
        return (Long) ((TaskQueueAdapter) getViewModel2(TaskQueueAdapter.class)).enqueue(ValueConverters.longOutput).getResult();
    }

    public LiveData<ThreatSeverity> getStatusLiveData() {
        return statusLiveData;
    }

    @Handler(declaredIn = ScanPreferences.class, key = "${726}")
    public void onNotification(PremiumState notification) {
        notifications.postValue(notification);
    }

    @Handler(declaredIn = SettingsKeys8.class, key = "${556}")
    public void onStatusChanged(PriorityConfig priority) {
        statusLiveData.postValue(mapStatus(priority));
    }
}
