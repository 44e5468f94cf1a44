/*
 * Shows a rating prompt chosen by the activity's PremiumStatusPage: the Play in-app review flow
 * for NATIVE, an AppPreRatingDialog for CUSTOM, and nothing for any other mode.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class RatingPromptHelper {

    public static void showNativeRatingPrompt(FragmentActivity activity, PremiumStatusPage viewModel) {
        if (activity != null && viewModel != null) {
            ReviewManager reviewManager = ReviewManagerFactory.create(activity.getApplicationContext());

            // The review flow is launched only when the request succeeds; a failed request leaves
            // the view model untouched. disableFeature runs once the launch task completes,
            // whether or not it succeeded.
            reviewManager.requestReviewFlow().addOnCompleteListener(result -> {
                if (result.isSuccessful()) {
                    reviewManager.launchReviewFlow(activity, result.getResult()).addOnCompleteListener(res -> viewModel.disableFeature());
                }
            });
        }
    }

    public static void showCustomRatingDialog(FragmentActivity activity, PremiumStatusPage viewModel) {
        if (activity != null && viewModel != null) {
            AppPreRatingDialog notice = new AppPreRatingDialog();
            notice.show(activity.getSupportFragmentManager(), null);
            // enableFeature is called right after show, not when the dialog is closed.
            viewModel.enableFeature();
        }
    }

    public static void showRatingPrompt(FragmentActivity activity) {
        if (activity == null) return;

        PremiumStatusPage viewModel = ViewModelProviders.ofActivity(activity).get(PremiumStatusPage.class);

        ReportMode promptMode = viewModel.getActivationState();

        switch (promptMode) {
            case NATIVE:
                showNativeRatingPrompt(activity, viewModel);
                break;

            case CUSTOM:
                showCustomRatingDialog(activity, viewModel);
                break;
        }
    }

}
