package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

/**
 * The intents that lead the user to install, update or enable a package.
 */
public final class IntentFactory {
    private IntentFactory() {
    }

    /** The system's app details page of the package, where it can be enabled. */
    public static Intent createDetailsIntent(String packageName) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", packageName, null));
        return intent;
    }

    /** On a watch: the companion's request to update the wearable's services. */
    public static Intent createWearableIntent() {
        Intent intent = new Intent("com.google.android.clockwork.home.UPDATE_ANDROID_WEAR_ACTION");
        intent.setPackage("com.google.android.wearable.app");
        return intent;
    }

    /**
     * The store page of the package. The client name, when there is one, goes along as the
     * campaign id, so the store can tell which client sent the user.
     */
    public static Intent createStoreIntent(String packageName, @Nullable String clientName) {
        Uri.Builder uri = Uri.parse("market://details").buildUpon().appendQueryParameter("id", packageName);
        if (!TextUtils.isEmpty(clientName)) {
            uri.appendQueryParameter("pcampaignid", clientName);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
        intent.setPackage("com.android.vending");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        return intent;
    }
}
