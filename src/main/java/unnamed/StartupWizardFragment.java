/*
 * Wizard page that asks for the runtime permissions a feature needs and leaves once none are
 * missing. onCreate rebuilds the feature model from the ordinal stored by newInstance. The view
 * shows the first report item's texts, and the right button either finishes the step or requests
 * permissions, counting each attempt. Start and resume finish the step only when no events remain
 * and the page has been paused or stopped since its view was created. On destroy, the attempt
 * count and outcome are reported when a step presenter is attached.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

import java.util.List;

/**
 * StartUpWizard
 */

public class StartupWizardFragment extends StartupWizardPage {

    /**
     * Set in loadFeature and later used by onNextStep to record permission requests; it stays null
     * when the arguments lack KEY_FEATURE.
     */
    public FeatureBuilder viewModel;
    /**
     * Passed to the wizard by onDismiss; finishStep sets it to -1, the value of
     * Activity.RESULT_OK, when the page is shown as a dialog.
     */
    public int resultCode = 0;
    public FeatureModel featureManager;
    /**
     * Cleared in onViewCreated and set by onPause and onStop, so onStart and onResume can finish
     * the step only after the page has left the foreground once.
     */
    public boolean ready;
    /**
     * Incremented on each right-button press that finds permissions missing, then reported from
     * onDestroy.
     */
    public int attempts = 0;
    public LinearLayout contentLayout;
    public ReportEvent2 currentPage;

    public static StartupWizardFragment newInstance(Feature feature) {
        StartupWizardFragment startupFragment = new StartupWizardFragment();

        Bundle argument = new Bundle();
        // The enum is stored by its ordinal, and loadFeature maps it back through
        // Feature.values()[ordinal].
        argument.putInt("KEY_FEATURE", feature.ordinal());
        startupFragment.setArguments(argument);

        return startupFragment;
    }

    @Override
    public void onRightAction() {
        onNextStep();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.ready = true;
    }

    public final boolean isReadyToProceed() {
        // Example: after the page is stopped and started again with zero remaining events, ready
        // and hasNoItems are both true, so onStart finishes the step.
        return ready && hasNoItems();
    }

    public final ReportEvent2 getCurrentPage() {
        if (currentPage == null) {
            // Needs at least one item in the list. The first item is cached, and this method never
            // reads the list again, even if it changes.
            currentPage = featureManager.getInfo().getItems().get(0);
        }

        return currentPage;
    }

    /**
     * Shows only the right button, labelled with the allow string, and hides the left one.
     */
    public final void setupBottomBar() {
        ((EmsButtonsBottomBar)getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar)getBottomBarView()).setRightButtonText(com.quanorix.ems2.tele2.R.string.common_allow);
        ((EmsButtonsBottomBar)getBottomBarView()).setLeftButtonVisible(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Holds the feature's full permission list, granted or not; hasMissingPermission checks
        // the filtered entries against the system.
        List<String> grantedPermissions = featureManager.getPermissions();

        // If a filtered permission is still denied and a remaining event is forced, the step
        // finishes before the result is passed on to the feature model.
        if (hasMissingPermission(grantedPermissions) && hasUnhandledItem()) {
            finishStep();
        }
        featureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    public final void updateTexts() {
        getTitleView().setText(getCurrentPage().getTitle());
        getDescriptionView().setText(featureManager.getInfo().getHeaderSize());
        getDetailView().setText(getCurrentPage().getDescriptionRes());
        getNoticeView().setText(getCurrentPage().getSecondaryDescriptionRes());
    }

    /**
     * Checks that no event remains
     *
     * @return true if there is none
     */
    public final boolean hasNoItems() {
        // Counts the feature model's remaining events, not the info items shown on screen.
        return featureManager.getRemainingEvents().size() <=0;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isReadyToProceed()) {
            finishStep();
        }
    }

    /**
     * Checks if at least one item is silent
     * @return true when item is silent
     */
    public final boolean hasUnhandledItem() {
        // Returns true at the first remaining event whose isForced is true.
        for(ReportEvent2 item: featureManager.getRemainingEvents())
        {
            if(item.isForced())
            {
                return true;
            }
        }
        return false;
    }

    public FeatureModel loadFeature() {
        FeatureModel feature = null;
        Bundle arguments = requireArguments();

        // Without KEY_FEATURE the method returns null and leaves viewModel unset.
        if (arguments.containsKey("KEY_FEATURE")) {
            int ordinal = arguments.getInt("KEY_FEATURE");
            // An ordinal outside the enum's range throws ArrayIndexOutOfBoundsException here.
            Feature featureTrigger = Feature.values()[ordinal];
            viewModel = getViewModel(FeatureBuilder.class);
            viewModel.setFeature(featureTrigger);
            feature = viewModel.build();
        }
        return feature;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isReadyToProceed()) {
            finishStep();
        }
    }

    public final void onNextStep() {

        // With nothing missing, the step ends at once and no system dialog is shown.
        if (!featureManager.hasMissingPermissions()) {
            finishStep();
        } else {

            // Counted before the branch is chosen, so every press with missing permissions counts,
            // including presses that only record the request.
            attempts +=1;
            List<String> permissions = featureManager.getPermissions();

            // When a filtered permission is denied, the request is only recorded with true and no
            // system dialog is shown. Otherwise the dialog is requested with code 1000.
            if (hasMissingPermission(permissions)) {
                viewModel.onPermissionsRequested(permissions, true);
            } else {
                // Above API level 29 (Android 10), the request is also recorded, with false.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    viewModel.onPermissionsRequested(permissions, false);
                }
                // The result arrives in onRequestPermissionsResult, which passes the code 1000 on
                // to the feature model without checking it.
                requestPermissions(permissions.toArray(new String[permissions.size()]), 1000);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        this.ready = true;
    }

    /**
     * Shown as a dialog, resultCode becomes -1 before the dialog closes, and onDismiss hands it
     * to the wizard. Otherwise the step leaves with RESULT_OK, or through
     * getNavigator().getPageState().popBackStack() when no wizard hosts the page.
     */
    public final void finishStep() {
        if (getShowsDialog()) {
            resultCode = -1;
            onBackPressed2();
        } else {
            if (hasPresenter()) {
                dismissWithResult(Activity.RESULT_OK);
            } else {
                getNavigator().getPageState().popBackStack();
            }
        }
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Empty vertical container appended to the main content area; nothing in this class adds
        // children to it.
        contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        ((ViewGroup) v.findViewById(com.quanorix.ems2.tele2.R.id.startup_wizard_main_content)).addView(contentLayout);

        // Texts depend on featureManager, which onCreate has already loaded.
        updateTexts();
        setupBottomBar();

        // Only when shown as a dialog does the action bar back button close it instead of its default.
        if (getShowsDialog()) {
            ((EmsActionBar) getContainer()).getBackButton().setOnClickListener(v1 -> {
                onRightClick(v1);
            });
        }
        // Cleared after setup so the onStart and onResume that follow view creation do not finish
        // the step by themselves.
        this.ready = false;

        LocaleUtils.refreshView(v);
    }

    public final boolean hasMissingPermission(List<String> permissions) {
        // Only permissions that the feature model's filter keeps are checked; an empty filtered
        // list means nothing is missing.
        for (String permission : featureManager.filterPermissions(permissions)) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        boolean used = false;

        // Shown as a dialog, back is always consumed and closes it; otherwise the base class decides.
        if (getShowsDialog()) {
            used = true;
            onBackPressed2();
        } else {
            used = super.onBackPressed();
        }

        return used;
    }

    /**
     * The dialog back button closes the page without setting resultCode, so onDismiss delivers 0.
     */
    private void onRightClick(View v) {
        onBackPressed2();
    }

        public boolean shouldShowToolbar() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before any view callback, because updateTexts and the permission checks read it.
        this.featureManager = loadFeature();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // resultCode stays 0 unless finishStep ran while shown as a dialog.
        deliverResult(resultCode, null);
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (hasPresenter()) {
            // Reports only when a step is attached and the current page has an event type. "class"
            // is null when getParentFragment() is null.
            if (getCurrentPage().getEventType() != null) {
                WizardNavigator.WizardPageBuilder wizardNavigator = WizardNavigator.wizardPage();
                wizardNavigator.put("class", getParentFragment() != null ? getParentFragment().getClass() : null);
                // Reports the attempt count and whether no events remain, started under the
                // current page's event type.
                wizardNavigator.put("attempts", attempts);
                wizardNavigator.put("result", hasNoItems());
                wizardNavigator.start(getCurrentPage().getEventType());
            }
        }
    }
}
