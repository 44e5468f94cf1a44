/*
 * A license page that lists license actions, hides them by LicenseState, and shows the outcome of
 * license checks. onCreate gets the view models and observes activation results. onViewCreated
 * binds the items and sets the initial hidden status, and onStart starts a check unless there is
 * no license. Every result hides the progress bar and reapplies the item rules. A success either
 * closes a presented page with -1 or, after a user-started check, shows a success message.
 * Presenter, action-bar and container behaviour is delegated to helper classes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class OrangeLicenseFragment extends PageCommonFragment
        implements ActionBarProvider, PageHost {

    /**
     * Source of the license state and activation results, and the target of the action items.
     */
    public ActivationViewModel licenseViewModel;

    public RecoveryController navigator;

    public ProgressBar progressBar;
    public View newLicenseLabel;
    public View onlineActivationItem;
    public View visitShopItem;
    public View onlineDeactivationItem;
    public View enterLicenseKeyItem;
    public View checkServiceStatusItem;
    public View othersLabel;
    public View uninstallItem;
    public View statusLayout;

    /**
     * Set only by the check-service-status item, so a success message appears only for checks the
     * user asked for, not the automatic one in onStart.
     */
    public boolean awaitingLicenseResult;
    public ScrollView scrollContainer;

    @Override
    public int getLayoutRes() {
        return R.layout.ems_orange_license_page;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        progressBar = v.findViewById(R.id.progress_bar);
        newLicenseLabel = v.findViewById(R.id.label_new_license);
        onlineActivationItem = v.findViewById(R.id.item_online_activation);
        visitShopItem = v.findViewById(R.id.item_visit_shop);
        onlineDeactivationItem = v.findViewById(R.id.item_online_deactivation);
        enterLicenseKeyItem = v.findViewById(R.id.item_enter_license_key);
        checkServiceStatusItem = v.findViewById(R.id.item_check_service_status);
        othersLabel = v.findViewById(R.id.label_others);
        uninstallItem = v.findViewById(R.id.item_uninstall);
        statusLayout = v.findViewById(R.id.layout_status);
        scrollContainer = v.findViewById(R.id.scroll_container);
        checkServiceStatusItem.setOnClickListener(this::onCheckServiceStatusClicked);
        onlineActivationItem.setOnClickListener(this::onOnlineActivationClicked);
        visitShopItem.setOnClickListener(this::onVisitShopClicked);
        onlineDeactivationItem.setOnClickListener(this::onOnlineDeactivationClicked);
        enterLicenseKeyItem.setOnClickListener(this::onEnterLicenseKeyClicked);
        uninstallItem.setOnClickListener(this::onUninstallClicked);
        // The view starts with the progress bar and status area hidden until a check begins.
        setProgressVisible(false);
        hideStatus();
        ((EmsActionBar) getContainer()).setTitle(R.string.activation_your_license);
        updateLicenseItems();
        LocaleUtils.refreshView(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        licenseViewModel = getViewModel(ActivationViewModel.class);
        navigator = getViewModel(RecoveryController.class);
        // The observer is registered with the fragment as owner, so results arrive only once it is
        // started, which is after onViewCreated has bound the views they update.
        licenseViewModel.observeActivation()
                .observe(this, serverResult -> onLicenseResult(serverResult));
    }

    @Override
    public void onStart() {
        super.onStart();
        // An automatic check leaves awaitingLicenseResult false, so its success shows no message
        // unless a presenter closes the page.
        if (!LicenseState.NO_LICENSE.equals(licenseViewModel.getSubscription())) {
            startLicenseCheck();
        }
    }

    private void onOnlineActivationClicked(View v) {
        // Each of these three items passes a different AppSettings3 field to the same view-model
        // trigger.
        licenseViewModel.triggerWithArgument(AppSettings3.getInstance3().applicationKey);
    }

    private void onVisitShopClicked(View v) {
        licenseViewModel.triggerWithArgument(AppSettings3.getInstance3().updateChannel);
    }

    private void onOnlineDeactivationClicked(View v) {
        licenseViewModel.triggerWithArgument(AppSettings3.getInstance3().licenseKey);
    }

    private void onEnterLicenseKeyClicked(View v) {
        openLicenseOrMain();
    }

    private void onUninstallClicked(View v) {
        navigator.uninstall();
    }

    private void onCheckServiceStatusClicked(View v) {
        onActivationStarted();
    }

    public final void openLicenseOrMain() {
        // Inside a wizard the page closes with result 2 and leaves the next step to the wizard;
        // otherwise it opens a license-key wizard page with createArguments(false, null).
        if (getParentFragment() != null && getParentFragment() instanceof WizardFragment) {
            dismissWithResult(2);
        } else {
            Fragment op = new LicenseKeyWizardFragment();
            op.setArguments(LicenseKeyWizardFragment.createArguments(false, null));
            getNavigator().openPage(op);
        }
    }

    public final void onActivationStarted() {
        awaitingLicenseResult = true;
        startLicenseCheck();
    }

    public final void startLicenseCheck() {
        hideStatus();
        setProgressVisible(true);
        licenseViewModel.activateDefault();
    }

    /**
     * Only hides items and never shows them again, so anything hidden for one state stays hidden
     * for the life of the view. NO_LICENSE hides deactivation, the others label and uninstall;
     * PREMIUM hides the new-license label, activation, shop, others and uninstall; EXPIRED hides
     * only deactivation.
     */
    public final void updateLicenseItems() {
        LicenseState state = licenseViewModel.getSubscription();
        if (state == LicenseState.NO_LICENSE) {
            onlineDeactivationItem.setVisibility(View.GONE);
            othersLabel.setVisibility(View.GONE);
            uninstallItem.setVisibility(View.GONE);
        } else if (state == LicenseState.PREMIUM) {
            newLicenseLabel.setVisibility(View.GONE);
            onlineActivationItem.setVisibility(View.GONE);
            visitShopItem.setVisibility(View.GONE);
            othersLabel.setVisibility(View.GONE);
            uninstallItem.setVisibility(View.GONE);
        } else if (state == LicenseState.EXPIRED) {
            onlineDeactivationItem.setVisibility(View.GONE);
        }
    }

    public final void onLicenseResult(ServerResult result) {
        // Result code 0 is success; with no presenter and no user-started check it changes nothing
        // beyond the common steps below.
        if (result.getResultCode() == 0) {
            if (hasPresenter()) {
                dismissWithResult(-1);
            } else if (awaitingLicenseResult) {
                showSuccess();
            }
        } else {
            // The server id is compared with a fixed value through hex strings, which match
            // exactly when the two longs are equal; only that id gets the invalid-license message.
            if ((Long.toHexString(542199811L)).equals(
                    Long.toHexString(result.getServerId()))) {
                showError(
                        getString(R.string.activation_error_not_valid_license));
            } else {
                showError(ActivationErrorFormatter.describeActivationError(result));
            }
        }
        // These steps run for success and failure alike, so the flag never carries over to a later
        // automatic check.
        awaitingLicenseResult = false;
        setProgressVisible(false);
        updateLicenseItems();
    }

    public final void hideStatus() {
        // INVISIBLE rather than GONE keeps the status area's space, so the content below does not
        // shift when a message appears.
        statusLayout.setVisibility(View.INVISIBLE);
        statusLayout.findViewById(R.id.text_error_message).setVisibility(View.GONE);
        statusLayout.findViewById(R.id.text_success_message).setVisibility(View.GONE);
    }

    public final void showSuccess() {
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.findViewById(R.id.text_error_message).setVisibility(View.GONE);
        statusLayout.findViewById(R.id.text_success_message).setVisibility(View.VISIBLE);
    }

    public final void showError(String errorMsg) {
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.findViewById(R.id.text_error_message).setVisibility(View.VISIBLE);
        statusLayout.findViewById(R.id.text_success_message).setVisibility(View.GONE);
        ((TextView) statusLayout.findViewById(R.id.text_error_message)).setText(errorMsg);
        // Posting delays the scroll until after layout, so it accounts for the newly visible error
        // text.
        scrollContainer.post(() -> scrollToTop());
    }

    public final void setProgressVisible(boolean visible) {
        // INVISIBLE keeps the bar's space reserved, matching the status area.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void scrollToTop() {
        scrollContainer.smoothScrollTo(0, 0);
    }

    /**
     * This and the remaining overrides hand the page contract to PresenterBridge, ActionBarFactory
     * and PageRootHelper, passing this fragment along.
     */
    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int step) {
        PresenterBridge.dismissWithResult(this, step);
    }

    @Override
    public void deliverResult(int step, Object args) {
        PresenterBridge.deliverResult(this, step, args);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void saveInstanceState(Bundle outState) {
        PresenterBridge.saveInstanceState(this, outState);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

}
