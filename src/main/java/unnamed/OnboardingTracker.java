/*
 * Sends analytics events about a user's first steps while a time-limited reporting window is open.
 * The window needs a started sequence (step 0 or more), an enabled flag, and time since install
 * below a duration parsed from remote-config JSON. startDive opens the sequence, and trackEvent
 * numbers each event and persists step so numbering survives restarts. onPrepare must run first to
 * load the stored step and subscribe to config changes.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class OnboardingTracker extends AbstractFeatureHandler implements BaseCallback {

    /**
     * -1 means the sequence has not started; startDive sets it to 0.
     */
    public int step = -1;

    public TimestampedFlag reportingConfig = TimestampedFlag.EMPTY;

    public long appStartTime = 0;

    public final boolean isReportingActive() {
        // Example: install at 1000 ms, now 5000 ms and duration 3000 ms give 4000, which is not
        // below 3000, so reporting is off.
        return isDiveStarted() && this.reportingConfig.isEnabled() && getComponent(Clock.class).now() - getComponent(PropertyStoreAdapter.class).get(AppSettings2.installDate).longValue() < this.reportingConfig.getTimestampMillis();
    }

    public final boolean isDiveStarted() {
        return this.step >= 0;
    }

    public final void onConfigChanged(PrefixedDataStore configData) {
        this.reportingConfig = parseReportingConfig(configData.getString("first_dive_reporting"));
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return OnboardingTracker.class;
    }

    /**
     * Blank input or malformed JSON, including a missing "enabled" or "duration" key (the org.json
     * getters throw then), falls back to TimestampedFlag.EMPTY and logs the parse error.
     */
    public final TimestampedFlag parseReportingConfig(String json) {
        TimestampedFlag config = TimestampedFlag.EMPTY;
        try {
            if (!StringUtils2.isBlank(json)) {
                JSONObject configJson = new JSONObject(json);
                return new TimestampedFlag(configJson.getBoolean("enabled"), configJson.getLong("duration"));
            }
        } catch (JSONException exception) {
            MessageBuilder builder = MessageBuilder.create();
            builder.setTag(getClass());
            builder.setThrowable(exception);
            builder.flush("${364}");
        }
        return config;
    }

    public void onActionTracked(String action) {
        trackEvent(action, "ACTION");
    }

    public void onBooleanSettingChanged(String setting, boolean value) {
        trackEvent(setting + " " + value, "SETTING");
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // The stored step is loaded first, and reportingConfig stays EMPTY until the config
        // LiveData delivers a value.
        this.step = getSettings().get(AppSettings.firstDiveStep).intValue();
        getController(RemoteConfigController.class).getConfigLiveData().observeForever(configData -> onConfigChanged(configData));
    }

    public void onPageVisited(String page) {
        trackEvent(page, "PAGE");
    }

    public void onSettingChanged(String setting, String value) {
        trackEvent(setting + " " + value, "SETTING");
    }

    public void recordAppStart() {
        this.appStartTime = getComponent(Clock.class).now();
    }

    public void recordFirstLaunch() {
        PropertyStoreAdapter settings = getSettings();
        Preference firstStartup = AppSettings.firstStartupTimestamp;
        if (settings.contains(firstStartup)) {
            return;
        }
        // The contains check means only the first launch writes this, and later launches keep that
        // timestamp.
        getSettings().put(firstStartup, getComponent(Clock.class).now());
    }

    public void reportFirstAppVisit() {
        if (isReportingActive() && !getSettings().get(AppSettings.firstAppVisit).booleanValue()) {
            long now = getComponent(Clock.class).now();
            WizardNavigator.WizardPageBuilder event = WizardNavigator.wizardPage();
            // Needs recordAppStart to have set appStartTime. Integer division truncates, so 65432
            // ms reports 65 seconds.
            event.put("durationInSec", (now - this.appStartTime) / 1000);
            event.start(AnalyticsEvent2.FIRST_APP_VISIT);
            getSettings().put(AppSettings.firstAppVisit, Boolean.TRUE);
        }
    }

    public void reportMenuVisited() {
        if (isReportingActive() && getSettings().get(AppSettings.canTrackUserVisitedMenu).booleanValue()) {
            // The flag is cleared before the event is sent, so the event fires at most once until
            // startDive sets it to TRUE again.
            getSettings().put(AppSettings.canTrackUserVisitedMenu, Boolean.FALSE);
            WizardNavigator.wizardPage().start(AnalyticsEvent2.MENU_VISITED);
        }
    }

    public final void reportStartupWizardDuration() {
        if (isReportingActive() && getSettings().contains(AppSettings.firstStartupTimestamp)) {
            long now = getComponent(Clock.class).now();
            WizardNavigator.WizardPageBuilder event = WizardNavigator.wizardPage();
            event.put("durationInSec", (now - getSettings().get(AppSettings.firstStartupTimestamp).longValue()) / 1000);
            event.start(AnalyticsEvent2.STARTUP_WIZARD_DURATION);
        }
    }

    public void startDive() {
        // Restarts numbering at 0 and persists it, re-arms the menu-visited event, then reports
        // the wizard duration measured from firstStartupTimestamp.
        this.step = 0;
        getSettings().put(AppSettings.firstDiveStep, this.step);
        getSettings().put(AppSettings.canTrackUserVisitedMenu, Boolean.TRUE);
        reportStartupWizardDuration();
    }

    public final void trackEvent(String name, String eventType) {
        if (isReportingActive()) {
            WizardNavigator.WizardPageBuilder event = WizardNavigator.wizardPage();
            event.put("event", name);
            event.put("eventType", eventType);
            event.put("step", this.step);
            event.start(AnalyticsEvent2.FIRST_DIVE);
            // The step advances only when an event was actually sent. It is stored right away, so
            // numbering after a restart continues where it stopped.
            this.step++;
            getSettings().put(AppSettings.firstDiveStep, this.step);
        }
    }
}
