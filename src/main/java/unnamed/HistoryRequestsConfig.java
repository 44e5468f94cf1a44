/*
 * Debug log file tagged ecp_requests_history reporting 2000 maximum lines, plus two public tag
 * strings.
 */
package unnamed;

public class HistoryRequestsConfig extends DebugLogFile {

	public static String offlineScheduledTag = "OFFLINE_SCHEDULED";
	public static String backOnlineTag = "BACK_ONLINE";

	@Override
	public String getTag() {
		return "ecp_requests_history";
	}

	@Override
	public int getMaxLines() {
		return 2000;
	}
}
