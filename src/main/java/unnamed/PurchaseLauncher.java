/*
 * Asynchronous contract: launching a purchase from an activity and querying purchases both return
 * Task2 results.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface PurchaseLauncher {

    @NonNull Task2<Void> launchPurchase(@NonNull Activity activity, @NonNull ReviewDetails purchaseRequest);
    @NonNull Task2<ReviewDetails> queryPurchases();
}
