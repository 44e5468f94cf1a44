/*
 * Reads visited pages from a single content URI, naming the title, url, visited_on and visits
 * columns and building a projection whose order fixes the cursor indices. canHandle does no
 * lookup: it launches a SEARCH intent at this source's component with the URI as the query and
 * reports whether the launch succeeded.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

public class AmazonBrowserHistoryProvider extends BrowserHistorySource {
    public static final Uri PAGES_URI = Uri.parse("content://com.amazon.cloud9/pages");

    public AmazonBrowserHistoryProvider(String packageName) {
        super(packageName, new Uri[]{PAGES_URI});
        this.titleColumn = "title";
        this.urlColumn = "url";
        this.dateColumn = "visited_on";
        this.visitsColumn = "visits";
        this.projection = new String[]{this.idColumn, this.urlColumn, this.titleColumn, this.dateColumn, this.visitsColumn};
        this.urlIndex = 1;
        this.titleIndex = 2;
        this.dateIndex = 3;
    }

    @Override
    public boolean canHandle(Uri uri) {
        return sendSearchIntent(uri, this.getComponent());
    }

    public static boolean sendSearchIntent(Uri uri, ComponentName destPackage) {
        // A null component yields false without any launch.
        return destPackage != null ? IntentLauncher.startIntent((new Intent("android.intent.action.SEARCH")).setComponent(destPackage).putExtra("query", uri).putExtra("create_new_tab", false).addFlags(1350565888)) : false;
    }
}
