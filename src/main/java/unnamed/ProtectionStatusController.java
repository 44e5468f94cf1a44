/*
 * Computes protection status for three areas and publishes the most severe as the overall status.
 * Each area combines a gate (main screen enabled, ALLOW_SCAN, or isAntiTheftReady) with the shared
 * isSecurityOk checks and permission checks held in PermissionRules, giving TURNED_OFF,
 * SECURITY_RISK, ATTENTION_REQUIRED or NORMAL. onStartup registers for settings events, applies
 * rules for the current enabled state and observes that state until onRefresh removes the
 * observer. Event handlers either re-apply permission rules or recompute and publish status.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class ProtectionStatusController extends MainEventHandler implements ComponentProvider4 {
    /**
     * Re-applies the primary and secondary rules and republishes status whenever the enabled state
     * changes; kept in a field so onRefresh can remove the same instance onStartup added.
     */
    public final ValueCallback<Boolean> stateListener = value -> updateAllStates((boolean) value);

    public final boolean isStartupCheckPassed() {
        return getRouter(CustomerCareApi.class).hasFlag(1);
    }

    public final boolean isPremiumActive() {
        // Boolean.TRUE.equals makes a null or unset value count as off.
        return Boolean.TRUE.equals(getSettingsModule().receive(AntiphishingSettings.ALLOW_SCAN));
    }

    public final boolean isPermissionsOk() {
        UsageStatsPermissionStep step = getRouter(UsageStatsPermissionStep.class);
        // An absent step, or one that is not required, counts as satisfied; only a required step
        // that is not granted fails.
        return step == null || !step.isRequired() || step.isGranted();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1585}")
    public void onRefreshRequested(String reason) {
        refreshAllStates();
    }

    /**
     * Status is recomputed only after both rule sets reflect the new value.
     */
    public final void updateAllStates(boolean isEnabled) {
        updatePrimaryState(isEnabled);
        updateSecondaryState(isEnabled);
        refreshStatus();
    }

    @Handler(declaredIn = SettingsDefinitions2.class, key = "${195}")
    public void onPremiumChanged(boolean state) {
        updatePremiumState();
    }

    @Handler(declaredIn = SettingsDefinitions2.class, key = "${196}")
    public void onLicenseChanged(boolean changed) {
        updateLicenseState();
    }

    public final void updateSecondaryState(boolean enabled) {
        // Uses the single-permission applyRule, while the other update methods pass a permission
        // group to applyRules.
        getStateStorage().applyRule(
                AntitheftPermissions.antitheftLocationPermission,
                AntitheftPermissions.backgroundLocationPermission,
                enabled
        );
    }

    /**
     * Re-applies all four rule sets from current state but does not call refreshStatus, so
     * published status changes only on a later refresh.
     */
    public final void refreshAllStates() {
        updatePremiumState();
        updateLicenseState();
        updatePrimaryState(getRouter(MainScreenState.class).isEnabled());
        updateSecondaryState(getRouter(MainScreenState.class).isEnabled());
    }

    public final void updatePrimaryState(boolean enabled) {
        getStateStorage().applyRules(
                AntitheftPermissions.antitheftPortalPermission,
                AntitheftPermissions.getCorePermissions(),
                enabled
        );
    }

    public final boolean containsStatus(AttentionStatus target, AttentionStatus... collection) {
        for (AttentionStatus entry : collection) {
            if (entry == target) {
                return true;
            }
        }
        return false;
    }

    public final void updatePremiumState() {
        // Rules follow ALLOW_SCAN, the same setting that isPremiumActive reads.
        getStateStorage().applyRules(
                AntitheftPermissions.getSimGuardPermission(getEnvironment()),
                AntitheftPermissions.getPhonePermissions(),
                getSettingsModule().receive(AntiphishingSettings.ALLOW_SCAN)
        );
    }

    public final void updateLicenseState() {
        // When ANTITHEFT is false no rules are applied, so whatever state those permissions had
        // stays as is.
        if (getSecurityAnalyzer().getValue(BaseSettings.ANTITHEFT)) {
            getStateStorage().applyRules(
                    AntitheftPermissions.antitheftSmsPermission,
                    AntitheftPermissions.getMessagePermissions(getEnvironment()),
                    getSettingsModule().receive(AntiphishingSettings.ALLOW_BROWSER_CHECK)
            );
        }
    }

    public final boolean isNetworkSecure() {
        // Needs every core permission and also the background location permission.
        return getStateStorage().hasAllPermissions(AntitheftPermissions.getCorePermissions()) && isFlagEnabled();
    }

    public final PermissionRules getStateStorage() {
        return getViewModel2(PermissionRules.class);
    }

    @Handler(declaredIn = SettingsKeys7.class, key = "${874}")
    public ThreatSeverity getStatusInfoOverall() {
        // refreshStatus runs first so the published values are current; when eligible it already
        // calls computeOverallStatus, which then runs a second time here.
        refreshStatus();
        return computeOverallStatus().toStatusType();
    }

    public final SettingsRegistry2 getSecurityAnalyzer() {
        return getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class);
    }

    public final boolean isSecondaryFlagSet() {
        return getStateStorage().hasAllPermissions(AntitheftPermissions.getPhonePermissions());
    }

    public final boolean isAntiTheftReady() {
        // All three must hold: ANTITHEFT on, trial available and ALLOW_BROWSER_CHECK exactly TRUE.
        return getSecurityAnalyzer().getValue(BaseSettings.ANTITHEFT)
                && getRouter(TrialState.class).isTrialAvailable()
                && Boolean.TRUE.equals(getSettingsModule().receive(AntiphishingSettings.ALLOW_BROWSER_CHECK));
    }

    public final boolean isLocationFlagSet() {
        return getStateStorage().hasAllPermissions(AntitheftPermissions.getMessagePermissions(getEnvironment()))
                && isFlagEnabled();
    }

    @Override
    public void onRefresh() {
        // Removes the observer added in onStartup so the state stops calling back into this
        // controller.
        getRouter(MainScreenState.class).getEnabledState().removeObserver(stateListener);
        super.onRefresh();
    }

    @Handler(declaredIn = SettingsKeys7.class, key = "${872}")
    public ThreatSeverity getStatusInfoVpn() {
        refreshStatus();
        return computeVpnStatus().toStatusType();
    }

    /**
     * NORMAL needs the main screen enabled plus both security and network checks, and a shown
     * warning turns that into ATTENTION_REQUIRED. Unlike the other two areas, the result is also
     * published under SCAN_MODE_DEFAULT, so each call has that side effect.
     */
    public final AttentionStatus computeOverallStatus() {
        AttentionStatus statusInfoType = AttentionStatus.TURNED_OFF;
        if (getRouter(MainScreenState.class).isEnabled()) {
            if (isSecurityOk() && isNetworkSecure()) {
                if (isWarningShown()) {
                    statusInfoType = AttentionStatus.ATTENTION_REQUIRED;
                } else {
                    statusInfoType = AttentionStatus.NORMAL;
                }
            } else {
                statusInfoType = AttentionStatus.SECURITY_RISK;
            }
        }
        getSettingsModule().publish(AntiphishingSettings.SCAN_MODE_DEFAULT, statusInfoType);
        return statusInfoType;
    }

    /**
     * Gated by isPremiumActive; this result is returned but not published on its own.
     */
    public final AttentionStatus computeVpnStatus() {
        AttentionStatus statusInfoType = AttentionStatus.TURNED_OFF;
        if (isPremiumActive()) {
            if (isSecurityOk() && isSecondaryFlagSet()) {
                // Passing checks with no trusted SIM still yields ATTENTION_REQUIRED.
                if (hasConnectedDevices()) {
                    statusInfoType = AttentionStatus.NORMAL;
                } else {
                    statusInfoType = AttentionStatus.ATTENTION_REQUIRED;
                }
            } else {
                statusInfoType = AttentionStatus.SECURITY_RISK;
            }
        }
        return statusInfoType;
    }

    /**
     * Has no ATTENTION_REQUIRED outcome: once ready, both checks give NORMAL and anything less
     * gives SECURITY_RISK.
     */
    public final AttentionStatus computePremiumStatus() {
        AttentionStatus statusInfoType = AttentionStatus.TURNED_OFF;
        if (isAntiTheftReady()) {
            if (isSecurityOk() && isLocationFlagSet()) {
                statusInfoType = AttentionStatus.NORMAL;
            } else {
                statusInfoType = AttentionStatus.SECURITY_RISK;
            }
        }
        return statusInfoType;
    }

    @Handler(declaredIn = SettingsKeys7.class, key = "${873}")
    public ThreatSeverity getStatusInfoPremium() {
        refreshStatus();
        return computePremiumStatus().toStatusType();
    }

    /**
     * Priority is SECURITY_RISK, ATTENTION_REQUIRED, INFORMATION, NORMAL; e.g. (NORMAL,
     * TURNED_OFF, ATTENTION_REQUIRED) gives ATTENTION_REQUIRED. If none of these appears, as with
     * all TURNED_OFF or PREMIUM_REQUIRED, the result is TURNED_OFF.
     */
    public final AttentionStatus mostSevereStatus(AttentionStatus... statuses) {
        AttentionStatus result = AttentionStatus.TURNED_OFF;
        if (containsStatus(AttentionStatus.SECURITY_RISK, statuses)) {
            result = AttentionStatus.SECURITY_RISK;
        } else if (containsStatus(AttentionStatus.ATTENTION_REQUIRED, statuses)) {
            result = AttentionStatus.ATTENTION_REQUIRED;
        } else if (containsStatus(AttentionStatus.INFORMATION, statuses)) {
            result = AttentionStatus.INFORMATION;
        } else if (containsStatus(AttentionStatus.NORMAL, statuses)) {
            result = AttentionStatus.NORMAL;
        }
        return result;
    }

    @Handler(declaredIn = SettingsKeys9.class, key = "${566}")
    public void refreshStatus() {
        AttentionStatus statusInfoType;
        // When not eligible no area is computed, so SCAN_MODE_DEFAULT is not republished and the
        // status is PREMIUM_REQUIRED.
        if (getRouter(MainScreenState.class).isEligible()) {
            AttentionStatus vpnStatus = computeVpnStatus();
            AttentionStatus premiumStatus = computePremiumStatus();
            AttentionStatus networkStatus = computeOverallStatus();
            statusInfoType = mostSevereStatus(vpnStatus, premiumStatus, networkStatus);
        } else {
            statusInfoType = AttentionStatus.PREMIUM_REQUIRED;
        }
        getSettingsModule().publish(AntiphishingSettings.SCAN_MODE, statusInfoType);
        // Both the status and its severity mapping are published on every refresh, so they stay in
        // step.
        getSettingsModule().publish(AntiphishingSettings.THREAT_SEVERITY, statusInfoType.toStatusType());
    }

    public final boolean isWarningShown() {
        // A null result counts as no warning shown.
        return Boolean.TRUE.equals(getSettingsModule().enqueue(SettingsKeys7.boolFromId).getResult());
    }

    public final boolean hasConnectedDevices() {
        // True when at least one trusted SIM is recorded.
        return getRouter(SimMatchingController.class).getTrustedSimCount() > 0;
    }

    public final boolean isFlagEnabled() {
        return getStateStorage().hasPermission(AntitheftPermissions.backgroundLocationPermission);
    }

    public final boolean isAutoUpdateOn() {
        return Boolean.TRUE.equals(getSettingsModule().enqueue(LockEvents.autoUpdateKey).getResult());
    }

    @Override
    public void onStartup() {
        // Passes this controller and the listed keys to the settings module before the first rule
        // and status pass.
        getSettingsModule().start(this, SettingsKeys8.stateChanged,
                PreferenceKeys2.UPDATE_INFO_SETTING,
                AntiphishingSettings.ALLOW_SCAN,
                SettingsDefinitions2.detectionResultSetting,
                AntiphishingSettings.ALLOW_BROWSER_CHECK,
                PreferenceKeys2.USAGE_STATS_STATE_UPDATE,
                PreferenceKeys2.OVERLAY_PERMISSION_STATE_UPDATE,
                PreferenceKeys2.antitheftStateEvent,
                PreferenceKeys2.antitheftModeEvent,
                PreferenceKeys2.licenseChangedEvent,
                PreferenceKeys2.updateCheckEvent,
                PreferenceKeys2.settingsChangedEvent,
                SettingsKeys9.BOOLEAN_SETTING,
                ScreenArgumentKeys.screenArgument,
                SettingsKeys8.idKey);
        MainScreenState state = getRouter(MainScreenState.class);
        // Rules are applied once from the current value before the observer is added, and status
        // is published last.
        updateAllStates(state.isEnabled());
        state.getEnabledState().observeForever(stateListener);
        refreshStatus();
    }

    public final boolean isSecurityOk() {
        // All four checks must pass; evaluation stops at the first false.
        return isLocalPolicyOk() && isPermissionsOk() && isAutoUpdateOn() && isStartupCheckPassed();
    }

    public final boolean isLocalPolicyOk() {
        OverlayPermissionStep2 step = getRouter(OverlayPermissionStep2.class);
        return step == null || !step.isRequired() || step.isGranted();
    }
}
