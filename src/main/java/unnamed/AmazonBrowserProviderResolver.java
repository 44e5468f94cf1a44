/*
 * Builds a share-target provider for one fixed browser package from the content providers that app
 * declares. If a provider's write permission is one of two fixed browser-provider permissions, a
 * BrowserBookmarkSource is used. Otherwise the history-provider fallback is used. Either result is
 * tagged with the package/component pair, and every other package gets null.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ProviderInfo;

/**
 * Resolves Amazon's browsers.
 */
public class AmazonBrowserProviderResolver implements ProviderResolver {

    @Override
    public ShareTargetProvider resolveProvider(String packageName,
                                               String componentName,
                                               ProviderInfo[] applicationProviders) {

        // packageName must be non-null because equals is called on it, and a null provider array
        // also yields null.
        if (applicationProviders != null && packageName.equals("com.amazon.cloud9")) {

            BrowserHistorySource historySource = null;

            // Null entries are skipped, and the first matching provider ends the scan.
            for (ProviderInfo providerInfo : applicationProviders) {
                if (providerInfo != null) {
                    String permission = providerInfo.writePermission;

                    if (permission != null &&
                        ("com.amazon.cloud9.permission.READ_WRITE_BROWSER_PROVIDER".equals(permission) ||
                            "com.amazon.cloud9.permission.WRITE_BROWSER_PROVIDER".equals(permission))) {

                        historySource = new BrowserBookmarkSource(packageName);
                        break;
                    }
                }
            }

            if (historySource == null) {
                historySource = new AmazonBrowserHistoryProvider(packageName);
            }

            historySource.setComponent2(new ComponentName(packageName, componentName));

            return historySource;

        } else
            return null;
    }
}
