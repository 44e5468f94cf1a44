package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;

/**
 * The banking protection's launch check: builds the threat summary of an app launch (unsecured
 * Wi-Fi, root, scan results) and keeps the user's choices to ignore the root issue and Wi-Fi
 * networks.
 */
public interface ScanOptionsView extends CompositeBridge {
    void setIgnoreRootIssue(boolean ignore);

    void updateIgnoredWifi();

    HashSet<String> getIgnoredWifiSet();

    boolean isCurrentNetworkIgnored();

    ThreatSummary createThreatSummary(@NonNull String source, LaunchType launchType);

    boolean isRootIssueResolved();
}
