package unnamed;

import android.content.ComponentName;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.provider.Browser;

/**
 * Resolves the platform browser: the package whose content provider holds the platform's
 * bookmarks authority ({@link Browser#BOOKMARKS_URI}). Its pages, visited and bookmarked, are one
 * table under that uri, with the platform's bookmark columns (url, title, date, visits), which
 * are the history source's defaults; the generic resolver would also ask the provider for a
 * history table that it does not have.
 */
public class SecondProviderResolver implements ProviderResolver {

    @Override
    public ShareTargetProvider resolveProvider(String packageName,
                                               String componentName,
                                               ProviderInfo[] applicationProviders) {
        if (applicationProviders != null) {
            for (ProviderInfo providerInfo : applicationProviders) {
                if (providerInfo != null && hasAuthority(providerInfo, Browser.BOOKMARKS_URI.getAuthority())) {
                    BrowserHistorySource historySource = new BrowserHistorySource(packageName, new Uri[]{Browser.BOOKMARKS_URI});
                    historySource.setComponent2(new ComponentName(packageName, componentName));
                    return historySource;
                }
            }
        }
        return null;
    }

    /**
     * One provider may list several authorities separated by semicolons.
     */
    public static boolean hasAuthority(ProviderInfo providerInfo, String authority) {
        if (providerInfo.authority != null) {
            for (String providerAuthority : providerInfo.authority.split(";")) {
                if (providerAuthority.equals(authority)) {
                    return true;
                }
            }
        }
        return false;
    }
}
