/*
 * Keeps a live UpdateStatus value. It is seeded from a TaskQueueAdapter lookup at construction
 * when a settings entry exists, refetched if still empty on request, and replaced whenever the
 * state-change handler fires. The other methods enqueue further keys on the same adapter.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class VersionCheckViewModel extends ComponentBase implements EventSubscriber {
    public final MutableLiveValue<UpdateStatus> versionCheckState = new MutableLiveValue<>();

    public VersionCheckViewModel() {
        getViewModel2(TaskQueueAdapter.class).register(this);
        if (isFeatureAvailable()) {
            UpdateStatus state = getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configRecordKey).getResult();
            // postValue is asynchronous, so getValue may still be null right after construction,
            // and getVersionCheckLiveData refetches in that case.
            this.versionCheckState.postValue(state);
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "VERSION_CHECK_STATE_CHANGED")
    private void onVersionCheckChanged(UpdateStatus state) {
        this.versionCheckState.postValue(state);
    }

    public void updateVersionCheckTarget() {
        // Which key is enqueued depends on whether the file entry lookup has a result.
        if (getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.fileEntryKey).getResult() != null) {
            getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configLinkFourth);
        } else {
            getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configLinkFifth);
        }
    }

    public String getVersionName() {
        // Requires the file entry lookup to have a result, the case updateVersionCheckTarget
        // checks; otherwise getName is called on null.
        return getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.fileEntryKey).getResult().getName();
    }

    public LiveData<UpdateStatus> getVersionCheckLiveData() {
        if (this.versionCheckState.getValue() == null) {
            this.versionCheckState.postValue(getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configRecordKey).getResult());
        }
        return this.versionCheckState;
    }

    public final boolean isFeatureAvailable() {
        return getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class).getSettings().getEntry("b2a6b8d4-5d7f-45a2-90aa-b938a4da73f8") != null;
    }

    public boolean isFeatureEnabled() {
        // Boolean.TRUE.equals treats a null result as false.
        return isFeatureAvailable() && Boolean.TRUE.equals(getViewModel2(TaskQueueAdapter.class).enqueue(SettingKeys3.configBoolKey).getResult());
    }
}
