package unnamed;

/**
 * An entry of the ignored threats: the threat, and the app or file it was found in. ThreatItem's
 * interface; the decompiled code named it ThreatEntry, which is the Wi-Fi network entry's class.
 */
public interface IgnoredThreatEntry {
    String getKey();

    String getUniqueId();

    ThreatSeverity2 getThreatType();

    boolean isApplicationThreat();

    String getDisplayName();

    String getThreatName();
}
