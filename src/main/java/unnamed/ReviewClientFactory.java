/*
 * Builds a PurchaseLauncher by wrapping, in ReviewFlowManager, a Play Core review object created
 * from the context that ContextResolver.resolve returns.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

public class ReviewClientFactory {

    @NonNull
    public static PurchaseLauncher createReviewManager( @NonNull Context context) {
        PlayCoreDialogWrapperActivity.a(context);
        return new ReviewFlowManager(new com.google.android.play.core.review.h(ContextResolver.resolve(context)));
    }
}
