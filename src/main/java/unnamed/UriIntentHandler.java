package unnamed;

import android.content.Intent;
import android.net.Uri;

/**
 * Handles the links the app is opened with: a link that no subclass takes is handed on to the
 * handlers of partner links (for example the partner's license key link).
 */
public class UriIntentHandler {

    public void processIntent(Intent intent) {
        Uri link = intent.getData();
        if (link != null) {
            EventBus3.postWithParams(ProviderDataHolder.dataDescriptor, link);
        }
    }
}
