/*
 * Decides when to start license activation or refresh tasks, reacting to app init, periodic
 * refresh, module updates, license changes, activation requests and push messages. When the user
 * is virtual or the license is basic, triggerThrottled starts an activation at most once per hour,
 * throttled by licenseLastResyncTime in settings. It also arms a one-hour retry, guarded by the
 * isLicenseResyncScheduled flag so only one retry is pending. Scheduled work runs through
 * AlarmScheduler and ends in dispatchActivation, which picks an upgrade, automatic-activation or
 * refresh task. Every handler except onActivationRequest does nothing unless isEnabledByFlag is
 * true.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.TimeZone;

public class LicenseRefreshTrigger extends ActivationTaskBase implements ComponentProvider4 {

    private void postActivation(String changeType, boolean isSilentMode, boolean isImplicitActivation) {
        dispatchActivation(new ActivationEvent(ActivationEvent.Source.BACKGROUND_ACTIVATION, null, changeType), isSilentMode, isImplicitActivation);
    }

    /**
     * Clearing the flag first lets triggerThrottled arm a new retry, so the check repeats every
     * hour for as long as the license stays invalid.
     */
    private void runHourlyCheck(String changeType, boolean isImplicitActivation) {
        getSettings().put(AppSettings2.isLicenseResyncScheduled, Boolean.FALSE);

        if (isLicenseInvalid()) {
            triggerThrottled(changeType + " scheduled after hour", isImplicitActivation);
        }
    }

    @Override
    public void onPrepare() {
        if (isEnabledByFlag()) {
            if (isLicenseInvalid()) {
                // Clearing the flag lets scheduleHourlyRetry arm a fresh retry even if a stored
                // true value was left over.
                getSettings().put(AppSettings2.isLicenseResyncScheduled, Boolean.FALSE);
                triggerThrottled("Trigger by virtual or unverified license during app init", true);
            }
        }
    }

    @Override
    public void onLegacyRefresh() {
        if (isEnabledByFlag()) {
            if (isLicenseInvalid()) {
                triggerThrottled("Trigger by virtual or unverified license during periodic refresh", true);
            } else {
                // With a valid license the refresh runs as an explicit activation, and it is
                // silent only while licenseMigrated is false.
                scheduleActivation(!getSettings().get(AppSettings2.licenseMigrated), "Triggered by periodic refresh", false);
            }
        }
    }

    public final LicenseState2 getLicense() {
        return getViewModel2(LicenseState2.class);
    }

    public final PropertyStoreAdapter getSettings() {
        return getViewModel2(PropertyStoreAdapter.class);
    }

    @Handler(key = "${1538}",
            declaredIn = BillingFeature.class)
    public void onModulesUpdated(PeriodicEvent event) {
        if (isEnabledByFlag()) {
            if (event.hasInvalidCredentials()) {
                sendLicenseStatusEvent();

                triggerThrottled("Triggered by modules update invalid credentials", true);
            }
        }
    }

    @Handler(key = "${1477}",
            declaredIn = PreferenceKeys2.class)
    public void onLicenseChanged() {
        if (isEnabledByFlag()) {
            // Zeroing the throttle here makes the next triggerThrottled call fire at once; this is
            // done only for a non-basic license of a non-virtual user.
            if (!getLicense().isBasicLicense() && !ActiveUser.getCurrent().isVirtual()) {
                resetLicenseTimers();
            }
            // It triggers in every case except an active trial on a non-basic license with the
            // feature disabled.
            if (!getLicense().isTrialActive() || getLicense().isBasicLicense() || getLicense().isFeatureEnabled()) {
                triggerThrottled(String.format("Triggered by license changed active: %b, unverified %b, expired: %b", getLicense().isTrialActive(), getLicense().isBasicLicense(), getLicense().isFeatureEnabled()), true);
            }
        }
    }

    @Handler(key = "${1482}",
            declaredIn = PreferenceKeys2.class)
    public void onActivationRequest(ActivationEvent event) {
        dispatchActivation(event, false, true);
    }

    public final void dispatchActivation(ActivationEvent event, boolean isSilentMode, boolean isImplicitActivation) {
        // Three branches: a virtual user on an active trial gets LICENSE_UPGRADE_ACTIVATION. An
        // invalid license with an implicit request gets AUTOMATIC_ACTIVATION, unless the
        // FLAG_PROPERTY_FIVE task returns TRUE. All other cases get LICENSE_REFRESH_MODULE.
        if (ActiveUser.getCurrent().isVirtual() && getLicense().isTrialActive()) {
            EventBus3.createTaskWithContext(LicenseActivationTypes.LICENSE_UPGRADE_ACTIVATION, PreferenceKeys.optionKey, event);
        } else if (!getLicense().isLicenseValid() && isImplicitActivation && !Boolean.TRUE.equals(EventBus3.createTask(BillingSettings.FLAG_PROPERTY_FIVE).getResult())) {
            EventBus3.createTaskWithContext(LicenseActivationTypes.AUTOMATIC_ACTIVATION, PreferenceKeys.sectionKey, event);
        } else {
            // The refresh gets a copy of the event with isSilentMode added, keeping the source and
            // origin.
            ActivationEvent refreshEvent = new ActivationEvent(event.getSource(), Boolean.valueOf(isSilentMode), event.getOrigin());
            EventBus3.createTaskWithContext(LicenseActivationTypes.LICENSE_REFRESH_MODULE, PreferenceKeys.settingKey, refreshEvent);
        }
    }

    public final boolean isLicenseInvalid() {
        return ActiveUser.getCurrent().isVirtual() || getLicense().isBasicLicense();
    }

    @Handler(key = "${1546}",
            declaredIn = BillingFeature.class)
    public void onPushMessage(String payload) {
        if (isEnabledByFlag()) {
            // A blank payload is skipped before parsing, so only non-blank messages reach
            // ActivationCode.parse.
            if (!StringUtils2.isBlank(payload)) {
                ActivationCode message = ActivationCode.parse(payload);
                if (FeatureDomain.LICENSING.equals(message.productType)) {
                    scheduleActivation(true, "Triggered by push message", true);
                }
            }
        }
    }

    public final void resetLicenseTimers() {
        getSettings().put(AppSettings2.licenseLastResyncTime, 0L);
        getSettings().put(AppSettings2.isLicenseResyncScheduled, Boolean.FALSE);
    }

    public void scheduleActivation(boolean isSilentMode, String changeType, boolean isImplicitActivation) {
        // The delay is 0, so the action runs as soon as possible; the "RESASAP" key names this
        // scheduled action.
        getPresenter(AlarmScheduler.class).scheduleAction(() ->
                        postActivation(changeType, isSilentMode, isImplicitActivation)
                , 0, 34,
                CacheKeys.keyFor(LicenseRefreshTrigger.class, "RESASAP"));
    }

    public final void triggerThrottled(String changeType, boolean isImplicitActivation) {
        long currentTime = Clock.now();
        long lastResyncTime = getSettings().get(AppSettings2.licenseLastResyncTime);
        // A stored time later than now, as after a clock moved back, is reset to 0 so the throttle
        // cannot stay blocked.
        if (lastResyncTime > currentTime) {
            lastResyncTime = 0;
            resetLicenseTimers();
        }
        // Example: a last resync at 10:00 and now 10:30 is 30 minutes apart, under 3,600,000 ms,
        // so nothing fires. At 11:01 the gap passes the hour, so an activation is scheduled and
        // 11:01 is stored.
        if (currentTime - lastResyncTime > 60 * 60 * 1000) {
            scheduleActivation(true, changeType, isImplicitActivation);
            getSettings().put(AppSettings2.licenseLastResyncTime, currentTime);
        }
        // The retry is armed whether or not an activation fired, so a throttled trigger is still
        // checked again an hour later.
        scheduleHourlyRetry(changeType, isImplicitActivation);
    }

    public final void scheduleHourlyRetry(String changeType, boolean isImplicitActivation) {
        if (!getSettings().get(AppSettings2.isLicenseResyncScheduled)) {
            getSettings().put(AppSettings2.isLicenseResyncScheduled, Boolean.TRUE);
            // The delay is 3,600,000 ms, one hour; the "RESHOUR" key names this scheduled action.
            getPresenter(AlarmScheduler.class).scheduleAction(() ->
                            runHourlyCheck(changeType, isImplicitActivation)
                    , 60 * 60 * 1000, 0,
                    CacheKeys.keyFor(LicenseRefreshTrigger.class, "RESHOUR"));
        }
    }

    public final void sendLicenseStatusEvent() {
        // The value read is the license start time, and delta counts milliseconds since then.
        long expireDate = ActiveUser.getCurrentLicense().getStartTime();
        long delta = Clock.now() - expireDate;
        String licenseStatus = "active";
        // Example: a start time 5 hours ago gives "expired<day", 30 hours ago gives "expired>day",
        // and a future start time leaves "active".
        if (delta >= 0 && delta < 24 * 60 * 60 * 1000) {
            licenseStatus = "expired<day";
        } else if (delta >= 24 * 60 * 60 * 1000) {
            licenseStatus = "expired>day";
        }

        getViewModel2(ViewModelHelper.class)
                .applyViewModelAction(EventTypes2.INVALID_CREDENTIALS_COUNT_EVENT,
                        new EventParam("licenseStatus", licenseStatus),
                        new EventParam("publicId", ActiveUser.getCurrent().getPublicId()),
                        new EventParam("lastResyncTime", Clock.formatTime(getSettings().get(AppSettings2.licenseLastResyncTime), TimeZone.getTimeZone("UTC"))),
                        new EventParam("isResyncScheduled", getSettings().get(AppSettings2.isLicenseResyncScheduled)));
    }
}
