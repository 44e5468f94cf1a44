package unnamed;

import android.Manifest;
import android.content.ComponentName;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.util.LinkedList;
import java.util.List;

/**
 * Resolves the browsers that keep the platform's bookmarks table under their own authority: a
 * provider guarded by the platform's history and bookmarks permissions
 * ({@link Manifest.permission#READ_HISTORY_BOOKMARKS}, {@link Manifest.permission#WRITE_HISTORY_BOOKMARKS};
 * the Amazon resolver also tells its provider by its permission). Visited and bookmarked pages are
 * one table there (content://authority/bookmarks), with the platform's bookmark columns.
 */
public class ThirdProviderResolver implements ProviderResolver {

    @Override
    public ShareTargetProvider resolveProvider(String packageName,
                                               String componentName,
                                               ProviderInfo[] applicationProviders) {
        List<Uri> uris = new LinkedList<>();
        if (applicationProviders != null) {
            for (ProviderInfo providerInfo : applicationProviders) {
                if (providerInfo != null && providerInfo.authority != null && isHistoryProvider(providerInfo)) {
                    for (String authority : providerInfo.authority.split(";")) {
                        uris.add(Uri.parse("content://" + authority + "/bookmarks"));
                    }
                }
            }
        }
        if (uris.isEmpty()) {
            return null;
        }
        BrowserHistorySource historySource = new BrowserHistorySource(packageName, uris.toArray(BrowserProviderResolver.EMPTY_URI_ARRAY));
        historySource.setComponent2(new ComponentName(packageName, componentName));
        return historySource;
    }

    public static boolean isHistoryProvider(ProviderInfo providerInfo) {
        return Manifest.permission.READ_HISTORY_BOOKMARKS.equals(providerInfo.readPermission)
                || Manifest.permission.WRITE_HISTORY_BOOKMARKS.equals(providerInfo.writePermission);
    }
}
