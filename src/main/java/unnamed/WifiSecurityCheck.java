/*
 * Runs security checks for a package and launch type and stores the user's choices to ignore
 * findings. createThreatSummary adds a threat for open or WEP Wi-Fi, one for root, and one virus
 * threat when the malware scan returns results, while isCurrentNetworkIgnored and
 * isRootIssueResolved read the stored ignore settings. Ignored networks are kept as one settings
 * string of network ids joined by ";", rewritten whole by updateIgnoredWifi and split back by
 * getIgnoredWifiSet. Choices and summaries are also reported to PaymentModule through
 * EventDispatcher2.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.List;

public class WifiSecurityCheck extends BaseDetector implements ScanOptionsView {
    @Override
    public void setIgnoreRootIssue(boolean ignore) {
        EventDispatcher2 dispatcher = getViewModel2(EventDispatcher2.class);
        dispatcher.dispatchTracked(PaymentModule.class, PaymentModule.IGN_R, ignore);

        PropertyStoreAdapter settings = getViewModel2(PropertyStoreAdapter.class);
        settings.put(BankingProtectionSettings.ignoreRootIssue, ignore);
    }

    @Override
    public void updateIgnoredWifi() {
        // A negative network id records nothing and sends no event.
        if (getCurrentNetworkId() >= 0) {
            HashSet<String> ignoredWifi = getIgnoredWifiSet();
            ignoredWifi.add(String.valueOf(getCurrentNetworkId()));
            EventDispatcher2 dispatcher = getViewModel2(EventDispatcher2.class);
            // The stored set holds the network id, while the event carries the SSID.
            dispatcher.dispatchTracked(PaymentModule.class, PaymentModule.IGN_W, getPresenter(WifiNetworkInfo.class).getSsid());

            PropertyStoreAdapter settings = getViewModel2(PropertyStoreAdapter.class);
            // The set {"3","7"} is saved as "3;7" or "7;3", since HashSet order is unspecified.
            settings.put(BankingProtectionSettings.ignoredWifi, StringUtils2.join(ignoredWifi, ";"));
        }
    }

    @Override
    public HashSet<String> getIgnoredWifiSet() {
        PropertyStoreAdapter settings = getViewModel2(PropertyStoreAdapter.class);
        // Returns a new mutable HashSet per call, so repeated ids collapse and changes to the set
        // are not saved.
        return new HashSet<>(StringUtils2.splitToList(settings.get(BankingProtectionSettings.ignoredWifi), ";"));
    }

    @Override
    public boolean isCurrentNetworkIgnored() {
        HashSet<String> ignoredWifi = getIgnoredWifiSet();
        // Compares the id as text, so current id 7 matches the stored entry "7".
        return ignoredWifi.contains(String.valueOf(getCurrentNetworkId()));
    }

    public final int getCurrentNetworkId() {
        return getPresenter(WifiNetworkInfo.class).getNetworkId();
    }

    public final List<RecordItem> getScanResults() {
        TaskQueueAdapter taskQueueAdapter = getViewModel2(TaskQueueAdapter.class);
        return taskQueueAdapter.enqueue(ValueConverters.listOutput).getResult();
    }

    public final boolean isRooted() {
        TaskQueueAdapter taskQueueAdapter = getViewModel2(TaskQueueAdapter.class);
        return taskQueueAdapter.enqueue(SettingKeys3.configBoolTenthKey).getResult();
    }

    @Override
    public ThreatSummary createThreatSummary(@NonNull String packageName, LaunchType launchType) {
        AppPackageHelper appHelper = getPresenter(AppPackageHelper.class);
        AccountStore dataStore = getRouter(AccountStore.class);
        String appLabel = appHelper.getPackageLabel(dataStore.loadValue(packageName));
        ThreatSummary threatSummary = new ThreatSummary(packageName, appLabel, launchType);
        ScanEventForwarder eventForwarder = getViewModel2(ScanEventForwarder.class);
        // Sent before any check runs, on every call.
        eventForwarder.forwardUpdate(803, 1);
        if (isUnsecuredWifi()) {
            threatSummary.addThreats(ThreatType.UNSECURED_WIFI);
        }
        if (isRooted()) {
            threatSummary.addThreats(ThreatType.ROOT);
        }
        List<RecordItem> malwareScanResult = getScanResults();
        if (malwareScanResult != null && !malwareScanResult.isEmpty()) {
            // maxLevel starts at SCAN_WARNING and can only rise to SCAN_CRITICAL; results with a
            // null severity still count in the size passed to setScanResult.
            ThreatSeverity2.Level maxLevel = ThreatSeverity2.Level.SCAN_WARNING;
            boolean containsUwntOrUnwanted = false;
            for (RecordItem result : malwareScanResult) {
                ThreatSeverity2 severity = result.getThreatSeverity();
                if (severity != null) {
                    if (severity.getLevel() == ThreatSeverity2.Level.SCAN_CRITICAL) {
                        maxLevel = ThreatSeverity2.Level.SCAN_CRITICAL;
                    }
                    if (severity.getCategory() == ThreatSeverity2.Category.APP_UNWNT || severity.getCategory() == ThreatSeverity2.Category.APP_UNSAFE) {
                        containsUwntOrUnwanted = true;
                    }
                }
            }
            threatSummary.setFlagged(containsUwntOrUnwanted);
            threatSummary.setScanResult(malwareScanResult.size(), maxLevel);
            // Exactly one virus threat is added: three results with one critical give
            // setScanResult(3, SCAN_CRITICAL) and VIRUS_CONTAMINATION_RISK.
            threatSummary.addThreats(maxLevel == ThreatSeverity2.Level.SCAN_CRITICAL ? ThreatType.VIRUS_CONTAMINATION_RISK : ThreatType.VIRUS_CONTAMINATION_POTENTIAL);
        }
        if (threatSummary.getThreatCount() > 0) {
            eventForwarder.forwardUpdate(802, threatSummary.getThreatCount());
        }
        EventDispatcher2 dispatcher = getViewModel2(EventDispatcher2.class);
        // Reported on every call, including a count of 0.
        dispatcher.dispatchTracked(PaymentModule.class, "SCN_LNCHD", threatSummary.getThreatCount());

        return threatSummary;
    }

    @Override
    public boolean isRootIssueResolved() {
        // Resolved when the device is not rooted or the user chose to ignore the root issue.
        if (isRooted()) {
            PropertyStoreAdapter settings = getViewModel2(PropertyStoreAdapter.class);
            if (!settings.get(BankingProtectionSettings.ignoreRootIssue)) {
                return false;
            }
        }
        return true;
    }

    public final boolean isUnsecuredWifi() {
        return getPresenter(PaymentFragment.class).createPresenter().isOpenOrWep();
    }
}
