/*
 * Shows the license page: a list of actions (check status, online activation, visit shop, online
 * deactivation, uninstall) whose visibility depends on the license state, plus a progress bar and
 * a status area for success or error. Activation requests go to ActivationViewModel, whose result
 * LiveData is observed from onCreate and handled in onLicenseStatus. When a presenter exists,
 * success closes the page with RESULT_OK. Otherwise the success message appears only for a request
 * the user started, which awaitingResult tracks. Calls that involve the presenter are forwarded to
 * PresenterBridge.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class LicenseActivationFragment3 extends PageCommonFragment implements ActionBarProvider, PageHost {
    public ActivationViewModel licenseViewModel;
    public RecoveryController serviceViewModel;
    public ProgressBar progressBar;
    public View newLicenseLabel;
    public View onlineActivationItem;
    public View visitShopItem;
    public View onlineDeactivationItem;
    public View othersLabel;
    public View uninstallItem;
    public View statusLayout;
    public ScrollView scrollContainer;
    /**
     * Set by startActivation and cleared after every result. Results from refresh() leave it
     * false, so they never show the success message.
     */
    public boolean awaitingResult;

    private void scrollToTop() {
        scrollContainer.smoothScrollTo(0,0);
    }

    private void onCheckServiceClick(View view) {
        startActivation();
    }

    /**
     * The activation, shop and deactivation items each pass a different AppSettings3 value to the
     * same trigger.
     */
    private void onOnlineActivationClick(View view) {
        licenseViewModel.triggerWithArgument(AppSettings3.getInstance3().applicationKey);
    }

    private void onVisitShopClick(View view) {
        licenseViewModel.triggerWithArgument(AppSettings3.getInstance3().updateChannel);
    }

    private void onOnlineDeactivationClick(View view) {
        licenseViewModel.triggerWithArgument(AppSettings3.getInstance3().licenseKey);
    }

    private void onUninstallClick(View view) {
        serviceViewModel.uninstall();
    }

    public final void startActivation() {
        awaitingResult = true;
        refreshLicense();
    }

    /**
     * Clears any old status and shows progress before sending the request; onLicenseStatus hides
     * progress when the result arrives.
     */
    public final void refreshLicense() {
        hideStatus();
        setProgressVisible(true);
        licenseViewModel.activateDefault();
    }

    /**
     * This method only ever sets GONE and never makes an item visible again. NO_LICENSE hides
     * deactivation, uninstall and the others label. PREMIUM hides everything except deactivation
     * and check status. EXPIRED hides only deactivation.
     */
    public final void updateItemVisibility() {
        LicenseState result = licenseViewModel.getSubscription();
        if (result == LicenseState.NO_LICENSE) {
            onlineDeactivationItem.setVisibility(View.GONE);
            uninstallItem.setVisibility(View.GONE);
            othersLabel.setVisibility(View.GONE);
        } else if (result == LicenseState.PREMIUM) {
            newLicenseLabel.setVisibility(View.GONE);
            onlineActivationItem.setVisibility(View.GONE);
            visitShopItem.setVisibility(View.GONE);
            uninstallItem.setVisibility(View.GONE);
            othersLabel.setVisibility(View.GONE);
        } else if (result == LicenseState.EXPIRED) {
            onlineDeactivationItem.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the error line and hides the success line. The scroll to top is posted so that it runs
     * after the new text has been laid out.
     */
    public final void showError(String errorText) {
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.findViewById(R.id.text_error_message).setVisibility(View.VISIBLE);
        statusLayout.findViewById(R.id.text_success_message).setVisibility(View.GONE);
        ((TextView) statusLayout.findViewById(R.id.text_error_message)).setText(errorText);
        scrollContainer.post( () -> scrollToTop() );
    }

    public final void setProgressVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout doesn't shift when it
        // appears or disappears.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public final void showSuccess() {
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.findViewById(R.id.text_error_message).setVisibility(View.GONE);
        statusLayout.findViewById(R.id.text_success_message).setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        newLicenseLabel = view.findViewById(R.id.label_new_license);
        onlineActivationItem = view.findViewById(R.id.item_online_activation);
        visitShopItem = view.findViewById(R.id.item_visit_shop);
        onlineDeactivationItem = view.findViewById(R.id.item_online_deactivation);
        othersLabel = view.findViewById(R.id.label_others);
        uninstallItem = view.findViewById(R.id.item_uninstall);
        statusLayout = view.findViewById(R.id.layout_status);
        scrollContainer = view.findViewById(R.id.scroll_container);

        view.findViewById(R.id.item_check_service_status).setOnClickListener(clickedView -> onCheckServiceClick(clickedView));
        onlineActivationItem.setOnClickListener(clickedView -> onOnlineActivationClick(clickedView));
        visitShopItem.setOnClickListener(clickedView -> onVisitShopClick(clickedView));
        onlineDeactivationItem.setOnClickListener(clickedView -> onOnlineDeactivationClick(clickedView));
        uninstallItem.setOnClickListener(clickedView -> onUninstallClick(clickedView));
        // The page starts with no progress bar and no status, and item visibility is then set from
        // the current license state.
        setProgressVisible(false);
        hideStatus();
        // Casts the root container to EmsActionBar; any other container type would throw
        // ClassCastException.
        EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setTitle(R.string.activation_your_license);
        updateItemVisibility();
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        licenseViewModel = getViewModel(ActivationViewModel.class);
        serviceViewModel = getViewModel(RecoveryController.class);
        // Observed with the fragment's lifecycle rather than the view's, so one observer lasts for
        // the fragment's whole life.
        licenseViewModel.observeActivation().observe(this, result -> onLicenseStatus(result));
    }

    @Override
    public void refresh() {
        super.refresh();
        // Sends a new activation request for every state except NO_LICENSE; for example, EXPIRED
        // and PREMIUM both trigger a request. awaitingResult is left unchanged.
        if (!LicenseState.NO_LICENSE.equals(licenseViewModel.getSubscription())) {
            refreshLicense();
        }
    }

    public final void onLicenseStatus(ServerResult result) {
        // Result code 0 means success. On failure, a server id equal to the fixed code gets the
        // not-valid-license text, and any other failure gets its text from
        // ActivationErrorFormatter. Comparing the hex strings gives the same outcome as comparing
        // the two longs.
        if (result.getResultCode() == 0) {
            if (hasPresenter()) {
                dismissWithResult(Activity.RESULT_OK);
            } else if (awaitingResult) {
                showSuccess();
            }
        } else if (Long.toHexString(542199811L).equals(
                Long.toHexString(result.getServerId()))) {
            showError(getString(R.string.activation_error_not_valid_license));
        } else {
            showError(ActivationErrorFormatter.describeActivationError(result));
        }
        // Runs after every result, success or failure, so the progress bar always stops and items
        // are re-hidden for the new state.
        awaitingResult = false;
        setProgressVisible(false);
        updateItemVisibility();
    }

    public final void hideStatus() {
        // INVISIBLE keeps the status area's space while both messages are GONE.
        statusLayout.setVisibility(View.INVISIBLE);
        statusLayout.findViewById(R.id.text_error_message).setVisibility(View.GONE);
        statusLayout.findViewById(R.id.text_success_message).setVisibility(View.GONE);
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int i) {
        PresenterBridge.dismissWithResult(this, i);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ems_o2sk_license_page;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int requestCode, Object data) {
        PresenterBridge.deliverResult(this, requestCode, data);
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
    public void saveInstanceState(Bundle instanceState) {
        PresenterBridge.saveInstanceState(this, instanceState);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
