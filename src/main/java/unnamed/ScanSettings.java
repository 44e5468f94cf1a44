/*
 * Declares two legacy settings through RequestFactory, each keyed from the nested interface; only
 * scan depth has a default, which falls back to NORMAL.
 */
package unnamed;

/**
 * Setting definitions.
 */
public class ScanSettings extends RequestFactory {
    /**
     * Configuration keys for individual settings
     */
    public interface SettingKeys {
        String scanTypeKey = "${504}";
        String scanDepthKey = "${505}";
    }

    public static final ItemSource3<AttentionStatus> scanTypeSetting = RequestFactory.newLegacyRequest(SettingKeys.scanTypeKey, AttentionStatus.class);
    public static final ItemSource3<ThreatSeverity> scanDepthSetting = RequestFactory.newLegacyRequestWithDefault(SettingKeys.scanDepthKey, ThreatSeverity.class, ThreatSeverity.NORMAL);
}
