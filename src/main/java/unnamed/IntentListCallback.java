/*
 * Callback that receives resolved intents together with a SplitInstallCallback.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

public interface IntentListCallback {
    void onIntentsResolved(List<Intent> intents, SplitInstallCallback splitInstallCallback);
}
