package unnamed;

import androidx.fragment.app.FragmentActivity;

public class RatingPromptHelper {

    /**
     * The feature is disabled once the launch flow completes, whatever its outcome; a failed query
     * disables nothing.
     */
    public static void showNativeRatingPrompt(FragmentActivity activity, PremiumStatusPage viewModel) {
        if (activity != null && viewModel != null) {
            PurchaseLauncher reviewManager = ReviewClientFactory.createReviewManager(activity.getApplicationContext());

            reviewManager.queryPurchases().addListener(result -> {
                if (result.isSuccessful()) {
                    reviewManager.launchPurchase(activity, result.getResult()).addListener(res -> viewModel.disableFeature());
                }
            });
        }
    }

    /**
     * The feature is enabled right after showing, without waiting for the dialog.
     */
    public static void showCustomRatingDialog(FragmentActivity activity, PremiumStatusPage viewModel) {
        if (activity != null && viewModel != null) {
            AppPreRatingDialog notice = new AppPreRatingDialog();
            notice.show(activity.getSupportFragmentManager(), null);
            viewModel.enableFeature();
        }
    }

    public static void showRatingPrompt(FragmentActivity activity) {
        if (activity == null) return;

        PremiumStatusPage viewModel = ViewModelProviders.ofActivity(activity).get(PremiumStatusPage.class);

        ReportMode promptMode = viewModel.getActivationState();

        // Modes other than NATIVE and CUSTOM show nothing.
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
