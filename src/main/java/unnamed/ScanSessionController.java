/*
 * Keeps at most one RingAlarmTask running: a scan command starts it when the event bus answers
 * TRUE, and a device lock state of 0 cancels it. Starting and stopping each post a setting value
 * event.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ScanSessionController extends AbstractFeatureHandler implements ResultCallback8 {
    /**
     * Null when no session is held; the progress listener resets it on states -3 and -4, which
     * lets startScanSession create a new one.
     */
    public RingAlarmTask scanSession;

    @Override
    public void onPrepare() {
        super.onPrepare();
        SettingsAccess2.addListener(AppSettings2.deviceLockState, this);
    }

    @Override
    public void onResult(Preference<?> setting, Object result, ChangeType changeType) {
        // The cast assumes this setting holds an Integer; any other type throws
        // ClassCastException.
        if (AppSettings2.deviceLockState.equals(setting) && ((int) result) == 0) {
            stopScanSession();
        }
    }

    @Handler(declaredIn = PropertyKeys3.class, key = "${187}")
    public boolean handleScanCommand(int userId) {
        // A null or FALSE answer counts as not allowed, and the method returns the same decision
        // it acted on.
        Boolean allowed = EventBus3.createTaskWithParams(LockEvents.scanCommandEvent, userId).getResult();
        if (Boolean.TRUE.equals(allowed)) {
            startScanSession();
        }
        return Boolean.TRUE.equals(allowed);
    }

    public final void stopScanSession() {
        if (scanSession != null) {
            // The field is not cleared here; it becomes null only when the task reports -3 or -4.
            scanSession.cancel();
            EventBus3.post(AntiphishingSettings.SETTING_VALUE_E);
        }
    }

    public final void startScanSession() {
        // A start while a session is held does nothing, not even the event post.
        if (scanSession == null) {
            scanSession = new RingAlarmTask();
            scanSession.setListener(new BackgroundTask.ProgressListener() {
                @Override
                public void onProgress(int progressState, Object message) {
                    if (progressState == -3 || progressState == -4) {
                        scanSession = null; // reset session so new one may be started
                    }
                }
            });
            EventBus3.post(AntiphishingSettings.SETTING_VALUE_D);
            EventDispatcher3.dispatch(scanSession);
        }
    }
}
