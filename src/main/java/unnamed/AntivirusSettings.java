package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The antivirus settings as the pages show and change them: automatic scans through the scan
 * scheduler's commands, the rest straight in the stored settings.
 */
public class AntivirusSettings extends ComponentBase {

    public boolean isScheduleEnabled() {
        return Boolean.TRUE.equals(EventBus3.createTask(ValueConverters.booleanOutput).getResult());
    }

    public void setScheduleEnabled(boolean enabled) {
        EventBus3.createTaskWithParams(ValueConverters.booleanInput2, enabled);
    }

    public boolean isScanWhileCharging() {
        return Boolean.TRUE.equals(EventBus3.createTask(ValueConverters.inj).getResult());
    }

    public void setScanWhileCharging(boolean enabled) {
        EventBus3.createTaskWithParams(ValueConverters.booleanInput, enabled);
    }

    /**
     * A copy of the stored schedule (the default one while none is stored), safe to change.
     */
    public final ScanSchedule getSchedule() {
        ScanSchedule stored = EventBus3.createTask(ValueConverters.scheduleOutput).getResult();
        ScanSchedule schedule = new ScanSchedule();
        if (stored != null) {
            schedule.setDays(stored.getDays());
            schedule.setTimeMinutes(stored.getTimeMinutes());
        }
        return schedule;
    }

    /** Days of the week as a mask, bit 0 Sunday. */
    public int getScanDays() {
        return getSchedule().getDays();
    }

    public void setScanDays(int daysMask) {
        ScanSchedule schedule = getSchedule();
        schedule.setDays(daysMask);
        EventBus3.createTaskWithParams(ValueConverters.scheduleInput, schedule);
    }

    /** Minutes after midnight. */
    public int getScheduleMinutes() {
        return getSchedule().getTimeMinutes();
    }

    public void setScheduleMinutes(int minutes) {
        ScanSchedule schedule = getSchedule();
        schedule.setTimeMinutes(minutes);
        EventBus3.createTaskWithParams(ValueConverters.scheduleInput, schedule);
    }

    /**
     * The threats the user chose to ignore; never null.
     */
    public List<ThreatItem> getIgnoredThreats() {
        List<ThreatItem> ignored = EventBus3.createTask(ValueConverters.listOutput2).getResult();
        return ignored != null ? ignored : Collections.<ThreatItem>emptyList();
    }

    public List<ThreatItem> getWhiteList() {
        return getIgnoredThreats();
    }

    /**
     * Hands the threats that are no longer ignored to the threat handling, which rescans their apps.
     */
    public void removeIgnoredThreats(List<ThreatItem> threats) {
        EventBus3.createTaskWithParams(ValueConverters.listInput2, new ArrayList<>(threats));
    }

    /** 0 the default update server, 1 pre-release, 2 a mirror (UpdateConfigBase). */
    public int getUpdateServer() {
        return SettingsAccess2.getValue(AppSettings2.modulesUpdateServer);
    }

    public void setUpdateServer(int server) {
        SettingsAccess2.putValue(AppSettings2.modulesUpdateServer, server);
    }

    public ExternalMediaScanOption getRemovableMediaOption() {
        return ExternalMediaScanOption.fromValue(SettingsAccess2.getValue(AntivirusSettings2.removableMediaAction));
    }

    public void setRemovableMediaOption(int option) {
        SettingsAccess2.putValue(AntivirusSettings2.removableMediaAction, option);
    }

    public int getScanLevel() {
        return SettingsAccess2.getValue(AntivirusSettings2.scannerLevel);
    }

    public void setScanLevel(int level) {
        SettingsAccess2.putValue(AntivirusSettings2.scannerLevel, level);
    }

    public boolean isLiveGridFeedbackEnabled() {
        return SettingsAccess2.getValue(AntivirusSettings2.liveGridFeedbackEnabled);
    }

    public void setLiveGridFeedbackEnabled(boolean enabled) {
        SettingsAccess2.putValue(AntivirusSettings2.liveGridFeedbackEnabled, enabled);
    }

    public boolean isReputationEnabled() {
        return SettingsAccess2.getValue(AntivirusSettings2.liveGridReputationEnabled);
    }

    public void setReputationEnabled(boolean enabled) {
        SettingsAccess2.putValue(AntivirusSettings2.liveGridReputationEnabled, enabled);
    }

    public boolean isRealTimeProtectionEnabled() {
        return SettingsAccess2.getValue(AntivirusSettings2.realTimeProtection);
    }

    public void setRealTimeProtectionEnabled(boolean enabled) {
        SettingsAccess2.putValue(AntivirusSettings2.realTimeProtection, enabled);
    }

    /**
     * The enhance-detection prompt was closed without an answer: recorded in the settings, until the
     * detection state changes (SecurityEnhanceNotifier clears it then).
     */
    public void onPromptDismissed() {
        SettingsAccess2.putValue(PreferenceKeys2.ENHANCE_DETECTION_KEY, true);
    }
}
