package unnamed;

import androidx.lifecycle.LiveData;

/**
 * The banking &amp; payment protection on/off state, read from its stored setting and republished
 * as live data whenever the setting changes (safe launcher, shortcuts).
 */
public class PaymentProtectionFeature extends AbstractFeatureHandler implements BaseCallback, ResultCallback8 {
    public final MutableLiveValue<Boolean> enabledState = new MutableLiveValue<>();

    @Override
    public void onPrepare() {
        super.onPrepare();
        SettingsAccess2.addListener(BankingProtectionSettings.bankingProtectionEnabled, this);
        enabledState.postValue(isEnabled());
    }

    public boolean isEnabled() {
        return Boolean.TRUE.equals(SettingsAccess2.getValue(BankingProtectionSettings.bankingProtectionEnabled));
    }

    public LiveData<Boolean> getEnabledState() {
        return enabledState;
    }

    @Override
    public void onResult(Preference<?> preference, Object value, ChangeType changeType) {
        if (preference.equals(BankingProtectionSettings.bankingProtectionEnabled)) {
            enabledState.postValue(isEnabled());
        }
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return PaymentProtectionFeature.class;
    }
}
