/*
 * Works out whether a feature counts as enabled by combining a stored boolean preference with the
 * isEnabled() override, and announces each change. onPrepare subscribes to preference results and
 * the lock-state command, then computes the first state. Preference results, settings-change
 * handlers and setEnabledValue all end in updateEnabledState. When the value differs from
 * lastEnabled, that method runs onEnabled or onDisabled, schedules each registered Setting with
 * the new value and executes enabledEvent if one was given.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractEnablementController extends AbstractFeatureHandler implements RefreshListener, ResultCallback8 {
    /**
     * Null until the first updateEnabledState, so the first call always notifies, even when the
     * result is false.
     */
    public Boolean lastEnabled;
    public List<Setting> listeners;
    public Preference<Boolean> enabledState;
    public CommandType<Boolean> enabledEvent;
    public Setting<Boolean, ConfigValue> changeListener;

    public boolean isEnabled() {
        return true;
    }

    public AbstractEnablementController(Preference<Boolean> state, CommandType<Boolean> event, Setting<Boolean, ConfigValue> listener) {
        this.listeners = new ArrayList<>();
        this.enabledState = state;
        this.enabledEvent = event;
        this.changeListener = listener;
    }

    @Override
    public void onPrepare() {
        if (this.enabledState != null) {
            SettingsAccess2.addListener(this.enabledState, this);
        }
        if (this.changeListener != null) {
            getCoreComponent().start(this, LockEvents.LOCK_STATE_CHANGED, this.changeListener);
        }
        // Runs before super.onPrepare, so lastEnabled is set and listeners have heard the first
        // state by the time the base preparation runs.
        updateEnabledState();
        super.onPrepare();
    }

    @Override
    public boolean readSetting() {
        return SettingsAccess2.getValue(this.enabledState).booleanValue();
    }

    @Override
    public void onEnabled() {
    }

    @Override
    public void onDisabled() {
    }

    public void updateEnabledState() {
        boolean z = true;
        // Enabled only when both the stored setting and isEnabled() are true; for example, setting
        // true with isEnabled() false gives false.
        if (readSetting()) {
            if (!isEnabled()) {
                z = false;
            }
        } else {
            z = false;
        }
        if (this.lastEnabled == null || z != this.lastEnabled.booleanValue()) {
            this.lastEnabled = z;
            // On enabling, the subclass hook runs before listeners hear true; on disabling,
            // listeners hear false before the hook runs.
            if (z) {
                onEnabled();
                dispatchEnabled(true);
            } else {
                dispatchEnabled(false);
                onDisabled();
            }
            if (this.enabledEvent != null) {
                getCoreComponent().execute(this.enabledEvent, z);
            }
        }
    }

    @Handler(declaredIn = AppEvents.class, key = "${1476}")
    public void onSettingsChanged(LicenseType2 licenseType) {
        updateEnabledState();
    }

    public void addListeners(Setting... settings) {
        this.listeners.addAll(Arrays.asList(settings));
    }

    public final void dispatchEnabled(boolean enabled) {
        for (Setting setting : this.listeners) {
            getCoreComponent().schedule(this, setting, enabled);
        }
    }

    @Override
    public void onResult(Preference<?> preference, Object value, ChangeType changeType) {
        // Results for any other preference are ignored.
        if (preference.equals(this.enabledState)) {
            updateEnabledState();
        }
    }

    @Handler(declaredIn = LockEvents.class, key = "${656}")
    public void setEnabledValue(Boolean enabled) {
        // Stores the value first, so the recompute reads it; true still yields disabled if
        // isEnabled() returns false.
        SettingsAccess2.putValue(this.enabledState, enabled);
        updateEnabledState();
    }
}
