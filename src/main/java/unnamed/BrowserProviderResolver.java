/*
 * Turns a package's content providers into a browser history source. Each provider authority
 * yields a bookmarks URI and a history URI. The source is tagged with a component made from the
 * package and provider names.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ProviderInfo;
import android.net.Uri;

import java.util.LinkedList;
import java.util.List;

public class BrowserProviderResolver implements ProviderResolver {

    public static final Uri[] EMPTY_URI_ARRAY = new Uri[0];

    @Override
    public ShareTargetProvider resolveProvider(String packageName, String providerName, ProviderInfo[] providers) {

        List<Uri> uris = new LinkedList<Uri>();

        if (providers != null) {
            for (ProviderInfo info : providers) {
                if (info != null && info.authority != null) {
                    String[] authorities = info.authority.split(";");
                    if (authorities.length > 0) {
                        for (String authority : authorities) {
                            uris.add(Uri.parse("content://" + authority + "/bookmarks"));
                            uris.add(Uri.parse("content://" + authority + "/history"));
                        }
                    }
                }
            }
        }

        // Stays null when providers is null or empty, or when no entry has an authority, so
        // callers must handle a null result.
        ShareTargetProvider result = null;

        if (!uris.isEmpty()) {
            Uri[] contentUris = uris.toArray(EMPTY_URI_ARRAY);
            BrowserHistorySource source = new BrowserHistorySource(packageName, contentUris);
            source.setComponent2(new ComponentName(packageName, providerName));
            result = source;
        }

        return result;
    }
}
