/*
 * Manages the anti-theft feature's on/off state. Enable and disable requests go out as queued
 * network commands, and their callbacks fill a SettingsValue that the caller gets back at once. On
 * success, each callback stores the new state. setEnabled is the one method here that writes the
 * ACTIVE setting; it recomputes the published LiveData flag and reports the change to onboarding
 * tracking. The flag combines account activation, eligibility and the stored setting. onPrepare
 * computes it first and registers requestFactory.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class AntitheftFeature extends AbstractFeatureHandler implements MainScreenState {
    public ScreenFactory requestFactory = onDemandAction -> buildDisableResult(onDemandAction);
    public MutableLiveValue<Boolean> enabledState = new MutableLiveValue<>();

    private void finishDisabling(SettingsValue settingsValue, SuccessResult responseWrapper) {
        settingsValue.setResult(ConfigValue.INSTANCE);
        setEnabled(false);
    }

    private void finishEnabling(SettingsValue settingsValue, SuccessResult responseWrapper) {
        settingsValue.setResult(ConfigValue.INSTANCE);
        setEnabled(true);
    }

    public final void updateEnabledState() {
        // True only when the account is activated, isEligible holds and the stored ACTIVE setting
        // is true; any false part publishes false.
        this.enabledState.postValue(Boolean.valueOf(getRouter(AccountInfo2.class).isActivated() && isEligible() && getSettings().get(AntiTheftKeys.ACTIVE).booleanValue()));
    }

    @Override
    public SettingsValue<ConfigValue> disableFeature(KeyValuePair keyValuePair) {
        SettingsValue<ConfigValue> settingsValue = new SettingsValue<>();
        CallbackHolder callbackHolder = new CallbackHolder();
        // The returned SettingsValue is filled later: an error code goes straight to setError,
        // while success stores the constant ConfigValue result and turns the feature off through
        // setEnabled.
        callbackHolder.setErrorCallback((ResultCallback6<Long>) settingsValue::setError);
        callbackHolder.setResultCallback((ResultCallback6<SuccessResult>) responseWrapper -> finishDisabling(settingsValue, responseWrapper));
        DisableAntitheftCommand disableAntitheftCommand = new DisableAntitheftCommand(callbackHolder, getSettings().get(AppSettings2.ecpSeatId));
        // The disable command carries the caller's key/value pair as credentials, while the enable
        // request sends none.
        disableAntitheftCommand.setCredentials(new Credentials(keyValuePair.getName(), keyValuePair.getValue(), true));
        getCoreComponent().enqueueWith(SettingKeys3.networkRequestKey, disableAntitheftCommand);
        return settingsValue;
    }

    @Override
    public SettingsValue<ConfigValue> enableFeature() {
        SettingsValue<ConfigValue> settingsValue = new SettingsValue<>();
        CallbackHolder callbackHolder = new CallbackHolder();
        callbackHolder.setErrorCallback((ResultCallback6<Long>) settingsValue::setError);
        callbackHolder.setResultCallback((ResultCallback6<SuccessResult>) responseWrapper -> finishEnabling(settingsValue, responseWrapper));
        getCoreComponent().enqueueWith(SettingKeys3.networkRequestKey, new AntiTheftEnableRequest(callbackHolder, getSettings().get(AppSettings2.ecpSeatId)));
        return settingsValue;
    }

    @Override
    public LiveData<Boolean> getEnabledState() {
        return this.enabledState;
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return MainScreenState.class;
    }

    @Override
    public boolean hasFeatureFlag() {
        return getComponent(ModuleProvider2.class).execute(SettingsRegistry2.antitheftFlag).booleanValue();
    }

    public final ItemPosition buildDisableResult(OnDemandAction onDemandAction) {
        // Turns the feature off locally, with no network request, before handing back the action
        // at position 0.
        setEnabled(false);
        return new ItemPosition(onDemandAction, 0);
    }

    @Override
    public boolean isEligible() {
        LicenseType2 licenseType = getComponent(LicenseState2.class).getLicenseLevel();
        boolean z = true;
        // True for a premium license or when the feature flag is on. Otherwise only a FREE license
        // with a threat level other than NORMAL is eligible. Example: FREE with NORMAL gives
        // false, FREE with any other level gives true, and any other non-premium license gives
        // false.
        boolean z2 = licenseType == LicenseType2.PREMIUM || hasFeatureFlag();
        if (!z2) {
            ThreatStatus d = getSettings().get(UpgradeSettings.threatLevel);
            if (licenseType != LicenseType2.FREE || d == ThreatStatus.NORMAL) {
                z = z2;
            }
            return z;
        }
        return z2;
    }

    @Override
    public boolean isEnabled() {
        // The value is null until one is first posted, and Boolean.TRUE.equals turns that null
        // into false.
        return Boolean.TRUE.equals(this.enabledState.getValue());
    }

    @Handler(declaredIn = ConfigSettings.class, key = "${763}")
    public void updateAccount() {
        getRouter(AccountInfo2.class).getStatus(true);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1534}")
    public void onDisableFeature() {
        setEnabled(false);
    }

    public final void setEnabled(boolean enabled) {
        // The setting is written before updateEnabledState so that the recomputed flag reads the
        // new value.
        getSettings().put(AntiTheftKeys.ACTIVE, enabled);
        updateEnabledState();
        getRouter(OnboardingTracker.class).onBooleanSettingChanged("Antitheft active", enabled);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Gives the LiveData its first value; until then isEnabled reports false.
        updateEnabledState();
        // Registers requestFactory, which runs buildDisableResult on each call, under the same
        // name as ConfigKeys.atFeature.
        FeatureRegistry.registerNamedTaskListener("AT_FEATURE", this.requestFactory);
    }
}
