/*
 * Issues an in-app review request through the review manager, passing a version bundle and a
 * ReviewResultCallback that completes callback7; the superclass receives callback6.
 */
package unnamed;

import android.os.RemoteException;

public final class ReviewRequestTask extends CallbackRunnable {

    public final com.google.android.play.core.review.h reviewManager;
    public final TaskCompletionHelper callback7;

    public ReviewRequestTask(com.google.android.play.core.review.h reviewManager, TaskCompletionHelper callback6, TaskCompletionHelper callback7) {
        super(callback6);
        this.reviewManager = reviewManager;
        this.callback7 = callback7;
    }

    @Override
    public final void execute() {
        try {
            reviewManager.a.f()
                    .m(
                            com.google.android.play.core.review.h.b(reviewManager),
                            PlayCoreVersionBundle.build(),
                            new ReviewResultCallback(reviewManager, callback7));
        } catch (RemoteException e) {
            com.google.android.play.core.review.h.c().d(e, "error requesting in-app review for %s", com.google.android.play.core.review.h.b(reviewManager));
            // After logging, callback7 is failed with the wrapped RemoteException, so whoever
            // waits on it sees the error instead of a result.
            callback7.trySetException(new RuntimeException(e));
        }
    }
}
