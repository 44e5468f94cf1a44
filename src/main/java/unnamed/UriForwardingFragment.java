/*
 * Forwards an upgrade source and URI unchanged to the UpgradeHandler's onUpgradeAction.
 */
package unnamed;

import android.net.Uri;

public class UriForwardingFragment extends ComponentBase {
    public void forwardUri(UpgradeSource upgradeSource, Uri uri) {
        getRouter(UpgradeHandler.class).onUpgradeAction(upgradeSource, uri);
    }
}
