package unnamed;

/**
 * Reports the antivirus settings under the ANTIVIRUS event name: real-time protection (the event
 * counts as enabled while it is on), the automatic scans, the detection and LiveGrid switches and
 * the scan levels.
 */
public class AntivirusSettingsReport extends BaseComponent {

    @Override
    public void handle(EventParamsBuilder event) {
        event.setEventName("ANTIVIRUS");
        event.addBoolParamAlways("Real-time protection", AntivirusSettings2.realTimeProtection);
        event.setEnabled(SettingsAccess2.getValue(AntivirusSettings2.realTimeProtection));
        event.addBoolParam("Scheduled scan", AntivirusSettings2.activeScheduledScan);
        event.addBoolParam("Scan while charging", AntivirusSettings2.scanWhileCharging);
        event.addBoolParam("Detect unwanted applications", AntivirusSettings2.detectUnwantedApplications);
        event.addBoolParam("LiveGrid reputation", AntivirusSettings2.liveGridReputationEnabled);
        event.addBoolParam("LiveGrid feedback", AntivirusSettings2.liveGridFeedbackEnabled);
        event.addIntParam("Scan level", AntivirusSettings2.scannerLevel);
        event.addIntParam("Automatic scans level", AntivirusSettings2.scannerLevelAutomaticScans);
        event.addIntParam("Database update interval", AntivirusSettings2.databaseUpdateInterval);
    }
}
