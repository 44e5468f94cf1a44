package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

/**
 * The banking &amp; payment protection on/off state, read from its stored setting and republished
 * as live data whenever the setting changes (safe launcher, shortcuts), and the feature's status
 * derived from it (dashboard tile, drawer item).
 */
public class PaymentProtectionFeature extends AbstractFeatureHandler implements BaseCallback, ResultCallback8 {
    public final MutableLiveValue<Boolean> enabledState = new MutableLiveValue<>();
    public final MutableLiveValue<AttentionStatus> status = new MutableLiveValue<>();
    public final MutableLiveValue<ThreatSeverity> severity = new MutableLiveValue<>();

    @Override
    public void onPrepare() {
        super.onPrepare();
        SettingsAccess2.addListener(BankingProtectionSettings.bankingProtectionEnabled, this);
        publishState();
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(SettingsAccess2.getValue(BankingProtectionSettings.bankingProtectionEnabled));
    }

    public LiveData<Boolean> getEnabledState() {
        return enabledState;
    }

    /**
     * Turns the protection on or off (its stored setting; the live state follows).
     */
    public void setEnabled(boolean enabled) {
        SettingsAccess2.putValue(BankingProtectionSettings.bankingProtectionEnabled, enabled);
    }

    /**
     * Whether the protection's setup wizard was finished once (BankingProtectionSettings.setupFinished).
     */
    public boolean isConfigured() {
        return Boolean.TRUE.equals(SettingsAccess2.getValue(BankingProtectionSettings.setupFinished));
    }

    /**
     * Marks the setup as finished, so that the protection stays set up (ActivationFinishedStep).
     */
    public void setPersistent(boolean finished) {
        SettingsAccess2.putValue(BankingProtectionSettings.setupFinished, finished);
    }

    @Override
    public void onResult(Preference<?> preference, Object value, ChangeType changeType) {
        if (preference.equals(BankingProtectionSettings.bankingProtectionEnabled)) {
            publishState();
        }
    }

    /**
     * Premium required while the licence asks for it, else normal when on and turned off when off.
     */
    public AttentionStatus getStatus() {
        if (ActiveUser.isPremiumRequired()) {
            return AttentionStatus.PREMIUM_REQUIRED;
        }
        return isEnabled() ? AttentionStatus.NORMAL : AttentionStatus.TURNED_OFF;
    }

    public LiveData<AttentionStatus> getStatusLiveData() {
        return status;
    }

    public LiveData<ThreatSeverity> getStatusSource() {
        return severity;
    }

    /**
     * Also runs when the licence changes (PreferenceKeys2.KEY_SETTING), since the status reads it.
     */
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1477}")
    public final void publishState() {
        enabledState.postValue(isEnabled());
        AttentionStatus current = getStatus();
        status.postValue(current);
        severity.postValue(current.toStatusType());
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return PaymentProtectionFeature.class;
    }
}
