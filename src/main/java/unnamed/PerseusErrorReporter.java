/*
 * Sends an error code together with its upgrade code to analytics, unless the upgrade code falls
 * in a suppressed range.
 */
package unnamed;

public class PerseusErrorReporter {

    public static void reportError(int errorCode, NativeCommandCallback success) {
        // The upgrade code comes from key 1000 when present, else it stays 0 and is reported; for
        // example, 3002 is dropped, while 3004 is sent as "code - 3004".
        int upgradeCode = 0;
        if (success.contains(1000))
            upgradeCode = success.getInt(1000, 0);

        // Codes in these ranges are not reported.
        if (upgradeCode >= 20000 && upgradeCode <= 20999)
            return;
        if (upgradeCode >= 3000 && upgradeCode <= 3003)
            return;

        AnalyticsTracker replicaFolderProvider = SharedInstanceHolder.getInstance().getManager(AnalyticsTracker.class);
        replicaFolderProvider.trackScreenWithValue(ReportEvent.PERSEUS_ERROR, errorCode + " - " + upgradeCode);
    }
}
