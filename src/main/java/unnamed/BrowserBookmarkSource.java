/*
 * Reads a browser's bookmarks content URI, handed to the superclass constructor, and adds a second
 * pages URI with flag false. canHandle delegates to sendSearchIntent with the given URI and this
 * source's component.
 */
package unnamed;

import android.net.Uri;

public class BrowserBookmarkSource extends BrowserHistorySource {

    public static final Uri bookmarksUri = Uri.parse(
            "content://com.amazon.cloud9.systembrowser/bookmarks");

    public static final Uri pagesUri = Uri.parse(
            "content://com.amazon.cloud9/pages");

    public BrowserBookmarkSource(String packageName) {
        super(packageName, new Uri[] { bookmarksUri });
        addUri(pagesUri, false);
    }

    @Override
    public boolean canHandle(Uri uri) {
        return AmazonBrowserHistoryProvider.sendSearchIntent(uri, getComponent());
    }
}
