package unnamed;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.proguard.NotShrinkable;

/**
 * Warn about outdated virus databases
 */
public class DatabaseOutdatedFeature extends ModuleUpdateFeature implements ResultCallback8 {
    public DismissibleNotification outdatedNotification = new DismissibleNotification("DATABASE_OUT_OF_DATE_NOTIFICATION");

    @NotShrinkable
    public DatabaseOutdatedFeature(UpdateConfigBase updateConfig) {
        super(updateConfig);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1551}")
    private void onDatabaseUpdateRequested() {
        updateNotificationState(getOutdatedCount());
    }

    @Override
    public void onPrepare() {
        getStateComponent().observe(AntivirusSettings2.databaseUpdateInterval, this);

        super.onPrepare();
        updateNotificationState(getOutdatedCount());
    }

    @Override
    public void onStart() {
        super.onStart();
        updateNotificationState(getOutdatedCount());
    }

    @Override
    public void onResult(Preference<?> setting, Object value, ChangeType changeType) {
        if (setting.equals(AntivirusSettings2.databaseUpdateInterval)) {
            onUpdateSettingChanged();
        }
    }

    @Override
    public long getRepeatInterval() {
        if (!getLicenseInfo().isPremiumLicense()
                && !FeatureFlags2.getInstance2().frequentUpdatesEnabled
                && !getLicenseInfo().hasOwnStorage()) {
            // two weeks
            return 1209600000L;
        }

        if (!RemoteConfig.getInstance().customIntervalEnabled) {
            // six hours
            return 21600000L;
        }

        int interval = getStateComponent().get(AntivirusSettings2.databaseUpdateInterval);
        return interval * 60000;
    }

    @Override
    public void onUpdateFinished(PeriodicEvent periodicEvent) {
        super.onUpdateFinished(periodicEvent);

        StatsReporter.initialize();

        handleUpdateResult(periodicEvent);

        updateNotificationState(getOutdatedCount());
    }

    public final void updateNotificationState(int outdatedCount) {
        final int minimum;
        if (getStateComponent().get(AntivirusSettings2.oldVirusDbNotificationAutomatically)) {
            // If automatic updates are enabled set higher outdated threshold (7)
            minimum = 7;
        } else {
            // otherwise use value saved in settings
            minimum = getStateComponent().get(AntivirusSettings2.oldVirusDbNotificationInterval);
        }

        getCoreComponent().post(FeatureSettings3.source398, outdatedCount >= minimum);
        outdatedNotification.setShown(outdatedCount >= minimum);
    }

    /**
     * Returns whether automatic updates are enabled
     *
     * @return True if automatic updates are enabled
     */
    @Handler(declaredIn = ValueConverters.class, key = "${463}")
    public boolean isAutomaticUpdatesEnabled() {
        return getStateComponent().get(AntivirusSettings2.oldVirusDbNotificationAutomatically);
    }

    /**
     * Returns current outdated database threshold value
     *
     * @return Current threshold value
     */
    @Handler(declaredIn = ValueConverters.class, key = "${464}")
    public int getOutdatedThreshold() {
        return getStateComponent().get(AntivirusSettings2.oldVirusDbNotificationInterval);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${1477}")
    public void onDatabaseCheck() {
        if (getLicenseInfo().isPremiumLicense()
                || getLicenseInfo().hasOwnStorage()) {
            onUpdateSettingChanged();
        }
    }

    public final LicenseState2 getLicenseInfo() {
        return getViewModel2(LicenseState2.class);
    }

    @Handler(declaredIn = ValueConverters.class, key = "${452}")
    public LevelEntry getOutdatedStatus() {
        int outdatedCount = getOutdatedCount();

        updateNotificationState(outdatedCount);

        return new LevelEntry(StatsReporter.getValueString(), StatsReporter.getDescription(),
                outdatedCount, getStatusSummary());
    }

    public final void handleUpdateResult(PeriodicEvent periodicEvent) {
        // Up to date (nothing newer to load) counts as a success: the modules are current.
        if (periodicEvent.isSuccess() || periodicEvent.isUpToDate()) {
            getViewModel2(ScanEventForwarder.class).forwardStep(402);

            EventForwarder2 eventForwarder = getViewModel2(EventForwarder2.class);
            ListEntry logEntry = new ListEntry(LogEventType.DETECTION_MODULES_UPDATED);
            logEntry.setTitle(StatsReporter.getValueString());
            eventForwarder.handleEvent(logEntry);

            getStateComponent().put(AppSettings2.updateModulesFailedCounter, 0l);
            getStateComponent().put(AppSettings2.updaterLastSuccessUpdateTime, System.currentTimeMillis());
        } else if (periodicEvent.isFailed()) {
            getStateComponent().put(AppSettings2.updateModulesFailedCounter, getStateComponent().get(AppSettings2.updateModulesFailedCounter) + 1);
        } else if (periodicEvent.isUnauthorized()) {
            if (!getLicenseInfo().isFeatureEnabled()) {
                if (!getLicenseInfo().isBasicLicense()) {
                    MediaItemInfo info = getLicenseInfo().getCurrentLicense();

                    getViewModel2(AnalyticsTracker.class).trackScreenWithValue(
                            ReportEvent.UPDATE_FAILED_UNAUTHORIZED,
                            StringUtils2.format("%s %h", info.getMimeType(), info.getPath())
                    );
                } else {
                    getViewModel2(AnalyticsTracker.class).trackScreenWithValue(
                            ReportEvent.UPDATE_FAILED_UNAUTHORIZED, "unverified"
                    );
                }
            } else {
                getViewModel2(AnalyticsTracker.class).trackScreenWithValue(
                        ReportEvent.UPDATE_FAILED_UNAUTHORIZED, "expired"
                );
            }
        }

        if (!periodicEvent.isSuccess() && !periodicEvent.isUpToDate() && !periodicEvent.isCancelled()) {
            getViewModel2(AnalyticsTracker.class).trackScreenWithValue(
                    ReportEvent.UPDATE_FAILED_UNKNOWN_ERROR,
                    Integer.toHexString(periodicEvent.getErrorCode())
            );
        }
    }

    /**
     * Sets the current outdated threshold value
     *
     * @param value Threshold value
     */
    @Handler(declaredIn = ValueConverters.class, key = "${462}")
    public void setOutdatedThreshold(int value) {
        getStateComponent().put(AntivirusSettings2.oldVirusDbNotificationInterval, value);
        updateNotificationState(getOutdatedCount());
    }

    /**
     * Sets state of Automatic updates
     *
     * @param enabled True if automatic updates are enabled
     */
    @Handler(declaredIn = ValueConverters.class, key = "${461}")
    public void setAutomaticUpdates(boolean enabled) {
        getStateComponent().put(AntivirusSettings2.oldVirusDbNotificationAutomatically, enabled);
        updateNotificationState(getOutdatedCount());
    }
}
