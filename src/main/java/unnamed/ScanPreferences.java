/*
 * Declares three scan settings through RequestFactory, each bound to a key from the nested
 * interface: two typed data requests and one legacy request for the scan status state.
 */
package unnamed;

/**
 * Configuration settings.
 */
public class ScanPreferences extends RequestFactory {

	/**
	 * Configuration keys for individual settings
	 */
	public interface ScanPreferenceKeys {
		String scanOptionsKey = "${726}";
		String scanModeKey = "${727}";
		String scanProgressKey = "${728}";
	}

	public static final CommandType<PremiumState> scanOptions = newDataRequest(ScanPreferenceKeys.scanOptionsKey, PremiumState.class);
	public static final ItemSource3<ScanStatusController.State> scanMode = newLegacyRequest(ScanPreferenceKeys.scanModeKey, ScanStatusController.State.class);
	public static final CommandType<ScanSnapshot> scanProgress = newDataRequest(ScanPreferenceKeys.scanProgressKey, ScanSnapshot.class);
}
