/*
 * Starts PlayCoreDialogWrapperActivity with the review details' confirmation intent and a result
 * receiver, and returns the task of a completion helper that the receiver is given to complete.
 * queryPurchases returns the task that reviewManager provides.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public final class ReviewFlowManager implements PurchaseLauncher {
    /**
     * The main-looper handler given to each ResultCallbackReceiver created here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final com.google.android.play.core.review.h reviewManager;

    public ReviewFlowManager(com.google.android.play.core.review.h reviewManager) {
        this.reviewManager = reviewManager;
    }

    @Override
    @NonNull
    public final Task2<Void> launchPurchase(@NonNull Activity activity, @NonNull ReviewDetails reviewInfo) {

        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);

        intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());

        // setup results callback
        TaskCompletionHelper<Void> completionHelper = new TaskCompletionHelper<>();
        ResultCallbackReceiver receiver = new ResultCallbackReceiver(mainHandler, completionHelper);
        // The receiver travels as an intent extra, which ties the wrapper activity's outcome to
        // completionHelper.
        intent.putExtra("result_receiver", receiver);

        activity.startActivity(intent);

        // Returned right after startActivity, before any outcome; completing the task is left to
        // the receiver.
        return completionHelper.getTask();
    }

    @Override
    @NonNull
    public final Task2<ReviewDetails> queryPurchases() {
        return reviewManager.a();
    }
}
