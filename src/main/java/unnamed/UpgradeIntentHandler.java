/*
 * Routes upgrade links. Intents whose data maps to UPGRADE or EIS_UPGRADE go to the forwarding
 * fragment with their source and URI. Any other data goes to the superclass, and an intent with no
 * data is ignored.
 */
package unnamed;

import android.content.Intent;

import androidx.annotation.Nullable;

public class UpgradeIntentHandler extends UriIntentHandler {
    public void handleIntent(@Nullable Intent intent, UriForwardingFragment uriForwardingFragment) {
        if (intent != null && intent.getData() != null) {
            UpgradeSource fromUri = UpgradeSource.fromUri(intent.getData());
            switch (fromUri) {
                case UPGRADE:
                case EIS_UPGRADE:
                    uriForwardingFragment.forwardUri(fromUri, intent.getData());
                    break;
                default:
                    super.processIntent(intent);
                    break;
            }
        }
    }
}
