/*
 * Keeps the automatic scan alarm in step with the stored schedule and the license, and starts
 * scans of several kinds through the core queue. onPrepare registers observers for the enable flag
 * and the schedule, wires the battery monitor, and calls rescheduleScan. rescheduleScan runs again
 * on setting changes, license results, finished scheduled scans and refused alarm runs.
 * onScanExpired posts the scheduled scan, and the next alarm is set only once its result comes
 * back or the post is refused. Mounted media is scanned or offered for a scan as the setting says,
 * media threats feed one notification, and a startup scan that finds the device locked waits for
 * user interaction.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AutoScanScheduler extends AbstractFeatureHandler implements ResultCallback8, ScanScheduler.ScanCallback {

    /**
     * Registered in onPrepare with this object as its ScanCallback, so its requestScan and
     * cancelScan calls come back here; onTaskResult asks it to recheck its status.
     */
    public ScanScheduler batteryMonitor = new ScanScheduler();

    /**
     * Set when onDeviceStartup finds the device locked. It is cleared only after onUserInteraction
     * gets the first scan accepted, so a refused post is retried on the next interaction.
     */
    public boolean scanRequested;

    public RemovableMediaNotifier mediaNotifier = new RemovableMediaNotifier();

    /**
     * EXTERNAL_MEDIA_MULTIPLE_THREAT_FOUND, whose click leads to ExternalMediaThreatsDialogFragment.
     */
    public DismissibleNotification mediaThreatsNotification = new DismissibleNotification("EXTERNAL_MEDIA_MULTIPLE_THREAT_FOUND");

    /**
     * The threats the external media scans found that are still unresolved.
     */
    public List<RecordItem> mediaThreats = new ArrayList<>();

    /**
     * Reads scannerLevelAutomaticScans; onScanExpired passes it in the FrameRequest slot that
     * startOnDemandScan fills with scannerLevel.
     */
    public int getScanIntervalMinutes() {
        return getStateComponent().get(AntivirusSettings2.scannerLevelAutomaticScans);
    }

    /**
     * The observers go in before the first rescheduleScan, so no later change to either setting is
     * missed.
     */
    @Override
    public void onPrepare() {
        getStateComponent().observe(AntivirusSettings2.activeScheduledScan, this);
        getStateComponent().observe(AntivirusSettings2.scheduledScan, this);
        batteryMonitor.setCallback(this);
        batteryMonitor.init();
        rescheduleScan();
        super.onPrepare();
    }

    /**
     * A license change can flip canScheduleScan, so the alarm is recomputed here and either set or
     * cleared.
     */
    @Override
    public void onTaskResult(LicenseType state) {
        super.onTaskResult(state);
        batteryMonitor.checkStatus();
        rescheduleScan();
    }

    public final void clearScheduledScan() {
        getPresenter(AlarmScheduler.class).removeCommand(FeatureSettings3.command396);
    }

    // days is a bit mask of week days (bit 0 = Sunday), minutes is the time of day.
    public final long computeNextScanTime(int days, int minutes) {
        // -1 means there is no scan day, and rescheduleScan clears the alarm for it. Any days
        // value of zero or below, including one with bit 31 set, gives -1.
        long result = -1;
        if (days > 0) {
            long currentTime = System.currentTimeMillis();
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);
            // Truncating to local midnight gives the base that every result is offset from.
            calendar.set(Calendar.HOUR, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long offset = calendar.getTimeInMillis();
            // t is whole minutes since midnight.
            long t = (currentTime - offset) / 60000;
            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so day is the 0-6 bit index into days.
            int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            long time;
            // Today is used only if its bit is set and the time is still ahead; when t equals
            // minutes, the search moves to a later day. Example: days 2 (Monday) at Monday 03:00
            // (t 180) with minutes 240 gives midnight plus 14,400,000 ms, which is 04:00 today.
            if ((days & 1 << day) != 0 && (t < minutes)) {
                time = minutes * 60 * 1000;
            } else {
                int scanDay = 1;
                // Looks 1 to 7 days ahead, and 7 lands on the same weekday next week. Example:
                // days 2 at Monday 05:00 with minutes 240 finds no bit for days 2-6 or 0, so
                // scanDay is 7 and the result is next Monday 04:00.
                while (scanDay < 8 && (days & 1 << ((day + scanDay) % 7)) == 0) {
                    scanDay++;
                }
                // This is int arithmetic, but the largest case, (8*1440+1439)*60000 = 777,540,000,
                // stays below Integer.MAX_VALUE while minutes is under 1440.
                time = (scanDay * 24 * 60 + minutes) * 60 * 1000;
            }
            result = offset + time;
        }
        return result;
    }

    @Override
    public void onResult(Preference<?> setting, Object key, ChangeType changeSource) {
        // Only the two settings observed in onPrepare cause a reschedule; other changes are
        // ignored.
        if (AntivirusSettings2.activeScheduledScan.equals(setting) ||
                AntivirusSettings2.scheduledScan.equals(setting)) {
            rescheduleScan();
        }
    }

    @Handler(declaredIn = ValueConverters.class, key = "${417}")
    public void setAutoScanEnabled(boolean enabled) {
        // activeScheduledScan is observed, so this write reaches onResult and the alarm is
        // recomputed.
        getStateComponent().put(AntivirusSettings2.activeScheduledScan, enabled);
    }

    @Handler(declaredIn = ValueConverters.class, key = "${419}")
    public ScanSchedule getSchedule() {
        return getStateComponent().get(AntivirusSettings2.scheduledScan);
    }

    @Handler(declaredIn = ValueConverters.class, key = "${422}")
    public boolean isWifiOnly() {
        // Returns scanWhileCharging, the setting that setOnlyWhenCharging writes.
        return getStateComponent().get(AntivirusSettings2.scanWhileCharging);
    }

    @Handler(declaredIn = ValueConverters.class, key = "${418}")
    public boolean isAutoScanEnabled() {
        return getStateComponent().get(AntivirusSettings2.activeScheduledScan);
    }

    @Handler(declaredIn = ValueConverters.class, key = "${420}")
    public void setSchedule(ScanSchedule schedule) {
        getStateComponent().put(AntivirusSettings2.scheduledScan, schedule);
    }

    @Handler(declaredIn = ValueConverters.class, key = "${421}")
    public void setOnlyWhenCharging(boolean chargerOnly) {
        getStateComponent().put(AntivirusSettings2.scanWhileCharging, chargerOnly);
    }

    /**
     * Needs both an active license and the enable flag. The flag is read through SettingsAccess2,
     * not through the state component.
     */
    public final boolean canScheduleScan() {
        return getComponent(LicenseState2.class).isActive() &&
                SettingsAccess2.getValue(AntivirusSettings2.activeScheduledScan);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${402}")
    public void onScanStateChanged(ScanResult3 result) {
        // A finished scheduled scan sets the next alarm. An external media scan with items adds
        // them to mediaThreats and shows the notification as SECURITY_RISK when the worst status
        // is SCAN_CRITICAL, and as ATTENTION otherwise. Other triggers do nothing.
        if (result.getTrigger() == ScanResult3.ScanTrigger.SCHEDULED) {
            rescheduleScan();
        } else if (result.getTrigger() == ScanResult3.ScanTrigger.EXTERNAL_MEDIA_SCAN && result.hasItems()) {
            mediaThreats.addAll(result.getMainItems());
            mediaThreatsNotification.addAction(ThreatUtils.getWorstScanStatus(result.getMainItems()) == ThreatSeverity2.Level.SCAN_CRITICAL
                    ? CardModel.Severity.SECURITY_RISK : CardModel.Severity.ATTENTION);
            mediaThreatsNotification.show();
        }
    }

    /**
     * The unresolved threats changed (ThreatResolutionPresenter): the external media notification
     * goes once none of the media's threats is left, as ThreatsNotifier's THREATS_FOUND goes.
     */
    @Handler(declaredIn = ProtectionSettings2.class, key = "${380}")
    public void onThreatsChanged(List<RecordItem> unresolved) {
        // Keeps each media threat that matchesFields some unresolved item, so resolved threats
        // drop out. The notification hides only when none remain, which includes the case where
        // mediaThreats was already empty.
        List<RecordItem> left = new ArrayList<>();
        for (RecordItem threat : mediaThreats) {
            for (RecordItem item : unresolved) {
                if (threat.matchesFields(item)) {
                    left.add(threat);
                    break;
                }
            }
        }
        mediaThreats = left;
        if (left.isEmpty()) {
            mediaThreatsNotification.hide();
        }
    }

    /**
     * Mounted media (MediaEventReceiver) is scanned, offered for a scan (RemovableMediaNotifier) or
     * left alone, as the removable media setting says.
     */
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1558}")
    public void onMediaMounted(String path) {
        ExternalMediaScanOption option = ExternalMediaScanOption.fromValue(getStateComponent().get(AntivirusSettings2.removableMediaAction));
        // A null path or DO_NOT_SCAN stops here. ALWAYS_SCAN posts a media scan at once, and every
        // other option shows the notifier offering a scan.
        if (path == null || option == ExternalMediaScanOption.DO_NOT_SCAN) {
            return;
        }
        if (option == ExternalMediaScanOption.ALWAYS_SCAN) {
            postScanRequest(new FrameRequest(ScanResult3.ScanTrigger.EXTERNAL_MEDIA_SCAN, ScanTaskFactory.createMediaTask(path),
                    ScanTaskFactory.configForMode(ScanTaskFactory.ScanMode.EXTERNAL_MEDIA)));
        } else {
            mediaNotifier.sendNotification(new ExternalMediaInfo(path));
            mediaNotifier.show();
        }
    }

    @Handler(declaredIn = SettingsKeys8.class, key = "${550}")
    public void onPowerChanged() {
        // A power change goes through the same lock check and first scan as startup.
        onDeviceStartup();
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1538}")
    public void onUserInteraction(PeriodicEvent event) {
        if (scanRequested && startFirstScan()) {
            scanRequested = false;
        }
    }

    /**
     * Clears the alarm when scanning isn't allowed or the schedule has no days; otherwise
     * schedules it at the next computed time.
     */
    public final void rescheduleScan() {
        if (canScheduleScan()) {
            ScanSchedule settings = SettingsAccess2.getValue(AntivirusSettings2.scheduledScan);
            long time = computeNextScanTime(settings.getDays(), settings.getTimeMinutes());
            if (time > -1) {
                scheduleAt(time);
            } else {
                clearScheduledScan();
            }
        } else {
            clearScheduledScan();
        }
    }

    public final void onDeviceStartup() {
        // The lock state is read synchronously from the core queue. While the device is locked,
        // the scan waits for onUserInteraction.
        if (getCoreComponent().enqueue(LockEvents.isLocked).getResult()) {
            scanRequested = true;
        } else {
            startFirstScan();
        }
    }

    public final void scheduleAt(long time) {
        // time is an absolute epoch-millisecond value from computeNextScanTime.
        getPresenter(AlarmScheduler.class).scheduleCommandAt(
                new ExecutableTask<>(FeatureSettings3.command396),
                time, 16);
    }

    public boolean startFirstScan() {
        // Returns whether the core queue accepted the request.
        return postScanRequest(new FrameRequest(ScanResult3.ScanTrigger.FIRST_SCAN,
                2));
    }

    @Handler(declaredIn = ValueConverters.class, key = "${424}")
    public void startOnDemandScan() {
        postScanRequest(new FrameRequest(ScanResult3.ScanTrigger.ON_DEMAND,
                getStateComponent().get(AntivirusSettings2.scannerLevel)));
    }

    @Handler(declaredIn = ValueConverters.class, key = "${453}")
    public void startScan(FrameRequest request) {
        postScanRequest(request);
    }

    @Override
    public void requestScan(FrameRequest request) {
        postScanRequest(request);
    }

    public final boolean postScanRequest(FrameRequest request) {
        // Returns the enqueue result synchronously. False means the core refused the request,
        // which onScanExpired reports as another scan in progress.
        return getCoreComponent().enqueueWith(ValueConverters.res, request)
                .getResult();
    }

    @Override
    public void cancelScan() {
        // Always stops with CHARGER_SCAN_CHARGER_DISCONNECTED, whatever made the monitor cancel.
        getCoreComponent().enqueueWith(ValueConverters.hitNot,
                ScanStopReason.CHARGER_SCAN_CHARGER_DISCONNECTED);
    }

    @Handler(declaredIn = FeatureSettings3.class, key = "${396}")
    public void onScanExpired(ExecutableTask reason) {
        // When the post succeeds, the next alarm is left to onScanStateChanged on the SCHEDULED
        // result. When it is refused, a FAILED_ANOTHER_SCAN_IN_PROGRESS report goes out and the
        // alarm is set right away so the schedule continues.
        if (!postScanRequest(new FrameRequest(ScanResult3.ScanTrigger.SCHEDULED,
                getScanIntervalMinutes(), true))) {
            getCoreComponent().enqueueWith(ValueConverters.layers, new ScanReport(
                    ScanReport.ScanStatus.FAILED_ANOTHER_SCAN_IN_PROGRESS));
            rescheduleScan();
        }
    }

}
