/*
 * Shows the license page and switches its options by the LicenseState held in ActivationViewModel.
 * onCreate gets the view model and subscribes to its activation results. onViewCreated binds the
 * views and click handlers. refresh redraws the options and, unless there is no license, starts a
 * default activation with the progress bar shown. When a result arrives, onLicenseChanged hides
 * the progress bar and redraws from the current state. Clicks either call a trigger method on the
 * view model or open the license key page.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class AirtelLicenseFragment extends PageCommonFragment implements ActionBarProvider, PageHost {
    public TextView sectionHeaderView;
    public TextView topTextView;
    public View purchaseOption;
    public View licenseKeyOption;
    public View deactivateOption;
    public View visitWebsiteOption;
    public View checkLicenseOption;
    public View uninstallOption;
    public ProgressBar progressBar;
    /**
     * Created in onCreate. Every state read, activation and click handler goes through it, so it
     * must exist before refresh or any click.
     */
    public ActivationViewModel licenseViewModel;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        sectionHeaderView = view.findViewById(R.id.customization_license_page_section_header_1);
        topTextView = view.findViewById(R.id.customization_license_page_top_text_1);

        purchaseOption = view.findViewById(R.id.customization_purchase_option);
        licenseKeyOption = view.findViewById(R.id.customization_license_key_option);
        deactivateOption = view.findViewById(R.id.customization_deactivate_option);
        visitWebsiteOption = view.findViewById(R.id.customization_visit_website_option);
        checkLicenseOption = view.findViewById(R.id.customization_check_license);
        uninstallOption = view.findViewById(R.id.uninstall_option);

        ((EmsActionBar) getContainer()).setTitle(R.string.simple_product_name);

        bindClickListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final AirtelLicenseFragment page = this;

        licenseViewModel = getViewModel(ActivationViewModel.class);

        // The observer is tied to the fragment's lifecycle. Each delivered result ends a pending
        // activation through onLicenseChanged.
        licenseViewModel.observeActivation().observe(this, (ServerResult result) -> page.onLicenseChanged(result));
    }

    @Override
    public void refresh() {
        super.refresh();
        updateLicenseState();
        // Any state other than NO_LICENSE, null included, starts an activation. For PREMIUM, for
        // example, the progress bar stays up until the observer delivers a result.
        if (!LicenseState.NO_LICENSE.equals(licenseViewModel.getSubscription())) {
            beginActivation();
        }
    }

    /**
     * Runs from onViewCreated after every option view has been looked up. The handlers reach the
     * view model, which onCreate has already set.
     */
    public final void bindClickListeners() {
        licenseKeyOption.setOnClickListener((View v) -> onLicenseKeyClicked(v));
        visitWebsiteOption.setOnClickListener((View v) -> onVisitWebsiteClicked(v));

        uninstallOption.setOnClickListener((View v) -> onUninstallClicked(v));

        purchaseOption.setOnClickListener((View v) -> onPurchaseClicked(v));
        deactivateOption.setOnClickListener((View v) -> onDeactivateClicked(v));
        checkLicenseOption.setOnClickListener((View v) -> onCheckLicenseClicked(v));
    }

    public final void beginActivation() {
        // The bar is shown before the request so it covers the whole call; onLicenseChanged is
        // where it is hidden again.
        setProgressVisible(true);
        licenseViewModel.activateDefault();
    }

    public final void onLicenseChanged(ServerResult result) {
        setProgressVisible(false);

        updateLicenseState();
    }

    public final void updateLicenseState() {
        LicenseState subscription = licenseViewModel.getSubscription();

        // PREMIUM shows deactivate and check-license and hides purchase. EXPIRED shows purchase
        // and uninstall. Any other value, null included, shows purchase alone among these four.
        ViewBindings.setVisibleOrGone(purchaseOption, !LicenseState.PREMIUM.equals(subscription));
        ViewBindings.setVisibleOrGone(deactivateOption, LicenseState.PREMIUM.equals(subscription));
        ViewBindings.setVisibleOrGone(uninstallOption, LicenseState.EXPIRED.equals(subscription));
        ViewBindings.setVisibleOrGone(checkLicenseOption, LicenseState.PREMIUM.equals(subscription));

        if (LicenseState.PREMIUM.equals(subscription)) {
            ViewBindings.setVisibleOrGone(topTextView, true);
            topTextView.setText(R.string.customization_premium_license);
            sectionHeaderView.setText(R.string.deactivation_section_header_premium);
            // Only this branch sets licenseKeyOption; the other branches leave its visibility
            // unchanged.
            ViewBindings.setVisibleOrGone(licenseKeyOption, false);

        } else if (LicenseState.EXPIRED.equals(subscription)) {
            ViewBindings.setVisibleOrGone(topTextView, true);
            topTextView.setText(R.string.status_license_expired);
            sectionHeaderView.setText(R.string.activation_section_header_premium);

        } else {
            ViewBindings.setVisibleOrGone(topTextView, false);
            sectionHeaderView.setText(R.string.activation_section_header_premium);
        }
    }

    private void onVisitWebsiteClicked(View v) {
        licenseViewModel.triggerSecondAction();
    }

    private void onLicenseKeyClicked(View v) {
        openLicenseKeyPage();
    }

    private void onUninstallClicked(View v) {
        licenseViewModel.triggerRefresh();
    }

    /**
     * Check-license runs the same activation that refresh starts, progress bar included.
     */
    private void onCheckLicenseClicked(View v) {
        activateLicense();
    }

    private void onPurchaseClicked(View v) {
        licenseViewModel.triggerFirstAction();
    }

    private void onDeactivateClicked(View v) {
        licenseViewModel.triggerFourthAction();
    }

    public final void openLicenseKeyPage() {
        // Inside the wizard the page is closed with a result instead of opening the license key page
        if ((getParentFragment() != null) && (getParentFragment() instanceof WizardFragment)) {
            dismissWithResult(2);
        } else {
            // Outside a wizard, a new LicenseKeyWizardFragment is built with
            // createArguments(false, null) and opened through the navigator.
            LicenseKeyWizardFragment licenseKeyWizardFragment = new LicenseKeyWizardFragment();
            licenseKeyWizardFragment.setArguments(LicenseKeyWizardFragment.createArguments(false, null));
            getNavigator().openPage(licenseKeyWizardFragment);
        }
    }

    public final void activateLicense() {
        beginActivation();
    }

    public final void setProgressVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so nearby views don't
        // shift when it toggles.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ems_airtel_license_page;
    }
}
