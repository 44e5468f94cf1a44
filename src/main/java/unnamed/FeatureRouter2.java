package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public class FeatureRouter2 implements FeatureModule3, ComponentProvider4 {

    @Override
    public void open(@NonNull Navigator registry) {
        if (!shouldDisplay()) {
            registry.openPage(new CompletionStep());
        } else if (Boolean.TRUE.equals(getFeatureFlags().getValue(SettingsRegistry.newWizardEnabled))) {
            registry.openPage(new AntitheftWizardFragment());
        } else {
            registry.openPage(new AntitheftLegacyWizardFragment());
        }
    }

    public final boolean isRegionBlocked() {
        return getSettingsService().hasAllPermissions(AntitheftPermissions.getRequiredPermissions(getEnvironment()));
    }

    public final boolean isFlagEnabled() {
        return Boolean.TRUE.equals(getConfigService().receive(AntiphishingSettings.ALLOW_BROWSER_CHECK));
    }

    public final boolean shouldShowPrompt() {
        return getFeatureFlags().getValue(BaseSettings.ANTITHEFT).booleanValue() && getRouter(TrialState.class).isTrialAvailable();
    }

    public final SettingsStorage getConfigService() {
        return getViewModel2(SettingsStorage.class);
    }

    public final PermissionRules getSettingsService() {
        return getViewModel2(PermissionRules.class);
    }

    public final SettingsRegistry2 getFeatureFlags() {
        return getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class);
    }

    public final boolean hasPendingCount() {
        Integer raw = getConfigService().enqueue(PropertyKeys3.secondIntegerKey).getResult();
        return raw != null && raw > 0;
    }

    public final boolean hasSession() {
        return getRouter(MainScreenState.class).isEnabled();
    }

    public final boolean isSettingEnabled() {
        return getSettingsService().hasPermission(AntitheftPermissions.backgroundLocationPermission);
    }

    public final boolean isAccepted() {
        return Boolean.TRUE.equals(getConfigService().enqueue(LockEvents.lockState).getResult());
    }

    public final boolean isPrimaryUnblocked() {
        PermissionStepBase step = getRouter(OverlayPermissionStep2.class);
        return step == null || !step.isRequired() || step.isGranted();
    }

    public final boolean hasOneWayFlag() {
        return getRouter(CustomerCareApi.class).hasFlag(1);
    }

    public final boolean isSecondaryUnblocked() {
        PermissionStepBase step = getRouter(UsageStatsPermissionStep.class);
        return step == null || !step.isRequired() || step.isGranted();
    }

    public final boolean shouldDisplay() {
        return !hasSession()
                || !isRegionBlocked()
                || !isPrimaryUnblocked()
                || !isSecondaryUnblocked()
                || !isAccepted()
                || !isSettingEnabled()
                || !hasOneWayFlag()
                || (shouldShowPrompt() && isFlagEnabled() && !hasPendingCount());
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
    }
}
