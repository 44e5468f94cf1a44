/*
 * Shows the license page with activation, deactivation, key-entry, shop, status-check and
 * uninstall items, and runs the license check behind them. onCreate fetches the view models and
 * observes activation results, and onViewCreated binds the views, so anything touching views needs
 * both to have run. A check shows progress and, from API 29, waits for an identity response whose
 * encrypted identifier is submitted before activation. onActivationResult then ends the check,
 * shows success or an error, and hides items by license state. Outcomes can leave through
 * PresenterBridge: -1 after success, or 2 toward an enclosing ActivationWizardPage.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class LicenseActivationFragment extends PageCommonFragment implements ActionBarProvider, PageHost {
    /**
     * Holds the license state, the stored value, the activation trigger and both result streams
     * used below.
     */
    public AntitheftViewModel viewModel;
    public ScrollView scrollContainer;
    public ProgressBar progressBar;
    public View labelNewLicense;
    public View itemOnlineActivation;
    public View itemCallActivation;
    public View itemVisitShop;
    public View itemOnlineDeactivation;
    public View itemCallDeactivation;
    public View itemEnterLicenseKey;
    public View itemCheckServiceStatus;
    public View labelOthers;
    public View itemUninstall;
    public View layoutStatus;
    /**
     * Supplies the three values passed to triggerWithArgument for online activation, the shop and
     * online deactivation.
     */
    public AppSettings3 urlProvider;
    /**
     * Used only for uninstall.
     */
    public RecoveryController licenseNavigator;
    /**
     * Set only in requestLicenseCheck and cleared on every activation result. A success message
     * therefore appears for a user-started check but not for one started by refresh.
     */
    public boolean activationPending;
    /**
     * Only requestLicenseCheck consults this flag; checkLicense sets it, and it is cleared when a
     * result or error ends the check.
     */
    public boolean licenseCheckInProgress;

    /**
     * Runs from the granted callback registered in onViewCreated, so call activation proceeds only
     * once the permission is granted.
     */
    private void onRetryClick() {
        this.viewModel.persistCurrentValue();
    }

    private void onCheckServiceStatusClick(View view) {
        requestLicenseCheck();
    }

    private void onOnlineActivationClick(View view) {
        this.viewModel.triggerWithArgument(this.urlProvider.applicationKey);
    }

    private void onCallActivationClick(View view) {
        startCallActivation();
    }

    private void onVisitShopClick(View view) {
        this.viewModel.triggerWithArgument(this.urlProvider.updateChannel);
    }

    private void onOnlineDeactivationClick(View view) {
        this.viewModel.triggerWithArgument(this.urlProvider.licenseKey);
    }

    /**
     * Deactivation by call goes through the same permission request as activation by call.
     */
    private void onCallDeactivationClick(View view) {
        startCallActivation();
    }

    private void onEnterLicenseKeyClick(View view) {
        navigateToEnterLicenseKey();
    }

    private void onUninstallClick(View view) {
        this.licenseNavigator.uninstall();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a leftover stored value keeps opening the key wizard until
        // it is cleared.
        if (this.viewModel.hasStoredValue()) {
            openActivationResultScreen();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        this.labelNewLicense = view.findViewById(R.id.label_new_license);
        this.itemOnlineActivation = view.findViewById(R.id.item_online_activation);
        this.itemCallActivation = view.findViewById(R.id.item_call_activation);
        this.itemVisitShop = view.findViewById(R.id.item_visit_shop);
        this.itemOnlineDeactivation = view.findViewById(R.id.item_online_deactivation);
        this.itemCallDeactivation = view.findViewById(R.id.item_call_deactivation);
        this.itemEnterLicenseKey = view.findViewById(R.id.item_enter_license_key);
        this.itemCheckServiceStatus = view.findViewById(R.id.item_check_service_status);
        this.labelOthers = view.findViewById(R.id.label_others);
        this.itemUninstall = view.findViewById(R.id.item_uninstall);
        this.layoutStatus = view.findViewById(R.id.layout_status);
        this.scrollContainer = (ScrollView) view.findViewById(R.id.scroll_container);
        this.itemCheckServiceStatus.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseActivationFragment.this.onCheckServiceStatusClick(view2);
            }
        });
        this.itemOnlineActivation.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseActivationFragment.this.onOnlineActivationClick(view2);
            }
        });
        this.itemCallActivation.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseActivationFragment.this.onCallActivationClick(view2);
            }
        });
        this.itemVisitShop.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseActivationFragment.this.onVisitShopClick(view2);
            }
        });
        this.itemOnlineDeactivation.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseActivationFragment.this.onOnlineDeactivationClick(view2);
            }
        });
        this.itemCallDeactivation.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseActivationFragment.this.onCallDeactivationClick(view2);
            }
        });
        this.itemEnterLicenseKey.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseActivationFragment.this.onEnterLicenseKeyClick(view2);
            }
        });
        this.itemUninstall.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                LicenseActivationFragment.this.onUninstallClick(view2);
            }
        });
        // Starts with progress hidden and the status area blank.
        setProgressVisible(false);
        resetStatusViews();
        ((EmsActionBar) getContainer()).setTitle(R.string.activation_your_license);
        // This callback is the second half of startCallActivation, which only asks for the
        // permission.
        createPermissionRequester(Feature.CALL_ACTIVATION).setOnGranted(() -> onRetryClick());
        // Must run after the findViewById calls above, since it changes the bound items.
        updateItemsVisibility();
        LocaleUtils.refreshView(view);
    }

    public final void startCallActivation() {
        requestFeaturePermissions(Feature.CALL_ACTIVATION);
    }

    public final void navigateToEnterLicenseKey() {
        // Outside an ActivationWizardPage the key wizard is pushed as a new fragment; inside one, the
        // wizard moves to step 2.
        if (getParentFragment() == null || !(getParentFragment() instanceof ActivationWizardPage)) {
            Fragment licenseKeyWizardFragment = new LicenseKeyWizardFragment();
            // false and null pass no stored value, unlike openActivationResultScreen, which passes
            // true and the stored value.
            licenseKeyWizardFragment.setArguments(LicenseKeyWizardFragment.createArguments(false, null));
            getNavigator().openPage(licenseKeyWizardFragment);
        } else {
            dismissWithResult(2);
        }
    }

    public final void requestLicenseCheck() {
        // A check already running makes this a no-op, so repeated taps start only one check.
        if (this.licenseCheckInProgress) {
            return;
        }
        // Marks the check as user-started for onActivationResult.
        this.activationPending = true;
        checkLicense();
    }

    public final void checkLicense() {
        // Clears the previous success or error text first.
        resetStatusViews();
        this.licenseCheckInProgress = true;
        setProgressVisible(true);
        // Below API 29, activation starts straight away without an identity lookup.
        if (!AndroidVersion.isAtLeast(29)) {
            this.viewModel.activateDefault();
        } else {
            // From API 29 the encrypted identifier is fetched first and activation continues in the callback
            this.viewModel.getResultLiveData().observe(this, webResponse -> onLicenseCheckResult(webResponse));
        }
    }

    /**
     * A success with a non-blank encrypted identifier submits it and starts activation, keeping
     * progress on until onActivationResult. A blank identifier or a failed response ends the check
     * here with an error.
     */
    public final void onLicenseCheckResult(WebResponse<IdentityInfo> webResponse) {
        if (webResponse.isSuccess()) {
            IdentityInfo data = webResponse.getData();
            if (data != null) {
                String encryptedIdent = data.getEncryptedIdent();
                if (!StringUtils2.isBlank(encryptedIdent)) {
                    this.viewModel.submitValue(encryptedIdent);
                    this.viewModel.activateDefault();
                } else {
                    Logger3.error(getClass(), "${1391}");
                    setProgressVisible(false);
                    this.licenseCheckInProgress = false;
                    showError(ResourceHelper.getString(R.string.common_communication_error));
                }
            }
        } else {
            // FORBIDDEN gets a title and description joined by a newline; every other error gets
            // the generic communication message.
            if (webResponse.getError() == WebResponse.ErrorType.FORBIDDEN) {
                StringBuilder sb = new StringBuilder();
                sb.append(ResourceHelper.getString(R.string.operator_error_mobile_data_turned_off));
                sb.append("\n");
                sb.append(ResourceHelper.getString(R.string.operator_error_mobile_data_turned_off_description));
                showError(sb.toString());
            } else {
                showError(ResourceHelper.getString(R.string.common_communication_error));
            }
            this.licenseCheckInProgress = false;
            setProgressVisible(false);
        }
    }

    /**
     * 8 is View.GONE. NO_LICENSE hides deactivation, the others label and uninstall; PREMIUM hides
     * the new-license label, both activation items, the shop, the others label and uninstall.
     * EXPIRED hides only the two deactivation items, and other states change nothing. No branch
     * makes an item visible again.
     */
    public final void updateItemsVisibility() {
        LicenseState licenseState = this.viewModel.getSubscription();
        if (licenseState == LicenseState.NO_LICENSE) {
            this.itemOnlineDeactivation.setVisibility(8);
            this.itemCallDeactivation.setVisibility(8);
            this.labelOthers.setVisibility(8);
            this.itemUninstall.setVisibility(8);
            return;
        }
        if (licenseState == LicenseState.PREMIUM) {
            this.labelNewLicense.setVisibility(8);
            this.itemOnlineActivation.setVisibility(8);
            this.itemCallActivation.setVisibility(8);
            this.itemVisitShop.setVisibility(8);
            this.labelOthers.setVisibility(8);
            this.itemUninstall.setVisibility(8);
            return;
        }
        if (licenseState == LicenseState.EXPIRED) {
            this.itemOnlineDeactivation.setVisibility(8);
            this.itemCallDeactivation.setVisibility(8);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.urlProvider = AppSettings3.getInstance3();
        this.viewModel = getViewModel(AntitheftViewModel.class);
        this.licenseNavigator = getViewModel(RecoveryController.class);
        // Observed with the fragment as lifecycle owner, so results arrive only while it is at
        // least started.
        this.viewModel.observeActivation().observe(this, serverResult -> onActivationResult(serverResult));
        this.licenseCheckInProgress = false;
    }

    @Override
    public void refresh() {
        super.refresh();
        // For every state except NO_LICENSE, runs checkLicense directly, skipping the in-progress
        // check and leaving activationPending unchanged.
        if (!LicenseState.NO_LICENSE.equals(this.viewModel.getSubscription())) {
            checkLicense();
        }
    }

    /**
     * Result code 0 is success: inside a presenter the page closes with -1, otherwise a success
     * message shows only for a user-started check. Other codes show an error. Every path then
     * clears both flags, hides progress and reapplies item visibility.
     */
    public final void onActivationResult(ServerResult serverResult) {
        if (serverResult.getResultCode() == 0) {
            if (hasPresenter()) {
                dismissWithResult(-1);
            } else {
                if (this.activationPending) {
                    showSuccessMessage();
                }
            }
        } else if (Long.toHexString(542199811L).equals(Long.toHexString(serverResult.getServerId()))) {
            // The branch compares hex renderings of two longs, which amounts to comparing the
            // server id with the constant; that id gets the not-valid-license text.
            showError(getString(R.string.activation_error_not_valid_license));
        } else {
            showError(ActivationErrorFormatter.describeActivationError(serverResult));
        }
        this.activationPending = false;
        this.licenseCheckInProgress = false;
        setProgressVisible(false);
        updateItemsVisibility();
    }

    public final void showSuccessMessage() {
        // 0 is View.VISIBLE: the status area appears with only the success text.
        this.layoutStatus.setVisibility(0);
        this.layoutStatus.findViewById(R.id.text_error_message).setVisibility(8);
        this.layoutStatus.findViewById(R.id.text_success_message).setVisibility(0);
    }

    public final void showError(String str) {
        this.layoutStatus.setVisibility(0);
        this.layoutStatus.findViewById(R.id.text_error_message).setVisibility(0);
        this.layoutStatus.findViewById(R.id.text_success_message).setVisibility(8);
        ((TextView) this.layoutStatus.findViewById(R.id.text_error_message)).setText(str);
        // The scroll is posted to the scroll view, so it happens later on the UI thread, after the
        // visibility changes above.
        this.scrollContainer.post(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                LicenseActivationFragment.this.scrollToTop();
            }
        });
    }

    private void scrollToTop() {
        this.scrollContainer.smoothScrollTo(0, 0);
    }

    public final void resetStatusViews() {
        // 4 is View.INVISIBLE, so the empty status area keeps its space.
        this.layoutStatus.setVisibility(4);
        this.layoutStatus.findViewById(R.id.text_error_message).setVisibility(8);
        this.layoutStatus.findViewById(R.id.text_success_message).setVisibility(8);
    }

    public final void setProgressVisible(boolean z) {
        // Hidden as INVISIBLE rather than GONE, so the bar keeps its space.
        this.progressBar.setVisibility(z ? 0 : 4);
    }

    /**
     * Outside an ActivationWizardPage this pushes the key wizard as a new page and leaves the
     * stored value set. Inside one, it delivers the same arguments under request 2 and then clears
     * the value.
     */
    public final void openActivationResultScreen() {
        String storedValue = this.viewModel.getStoredValue();
        if (getParentFragment() == null || !(getParentFragment() instanceof ActivationWizardPage)) {
            Fragment licenseKeyWizardFragment = new LicenseKeyWizardFragment();
            licenseKeyWizardFragment.setArguments(LicenseKeyWizardFragment.createArguments(true, storedValue));
            getNavigator().openPage(licenseKeyWizardFragment);
            return;
        }
        deliverResult(2, LicenseKeyWizardFragment.createArguments(true, storedValue));
        this.viewModel.clearStoredValue();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ems_telekom_license_page;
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

    /**
     * The presenter-related methods below forward to PresenterBridge with this fragment.
     */
    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void saveInstanceState(Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }

    /**
     * Declines every URL.
     */
    public boolean handleUrl(@NonNull String str) {
        return false;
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
    public void deliverResult(int i, Object obj) {
        PresenterBridge.deliverResult(this, i, obj);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
