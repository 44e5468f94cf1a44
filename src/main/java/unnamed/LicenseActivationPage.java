/*
 * License page that shows free or premium texts and, for non-premium users, two ways to activate.
 * onCreate fetches ActivationViewModel, onViewCreated binds the views and ties the USSD_ACTIVATION
 * permission grant to a startup request, and refresh redraws the texts from the current
 * subscription. Tapping purchase requests that permission, so startup runs only through the grant
 * callback; tapping license key opens the key wizard.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems2.tele2.R;

/**
 pagina aktivacii licenzii
 */

public class LicenseActivationPage extends PageCommonFragment implements ActionBarProvider {

    public TextView premiumInfoText;
    public TextView licenseInfoText;
    public SimpleMenuItemView purchaseOption;
    public SimpleMenuItemView licenseKeyOption;
    /**
     * Set in onCreate; the click handlers and updateLicenseInfo read it.
     */
    public ActivationViewModel presenter;

    private void onPurchaseClicked(View view) {
        openUssdActivation();
    }

    private void onLicenseKeyClicked(View view) {
        openLicenseKeyScreen();
    }

    private void onActivationDone() {
        // Runs once USSD_ACTIVATION is granted, through the requester set up in onViewCreated.
        presenter.requestStartup();
    }

    private void onPremiumInfoClicked(String s) {
        // Both link texts trigger the same view-model action; the clicked string is ignored.
        presenter.triggerSecondAction();
    }

    private void onFreeInfoClicked(String s) {
        presenter.triggerSecondAction();
    }

    public final void openLicenseKeyScreen() {
        LicenseKeyWizardFragment licenseKeyWizardFragment = new LicenseKeyWizardFragment();
        licenseKeyWizardFragment.setArguments(LicenseKeyWizardFragment.createArguments(false, null));
        getNavigator().openPage(licenseKeyWizardFragment);
    }

    public final void openUssdActivation() {
        // Activation does not start here; it continues only in onActivationDone after the grant.
        requestFeaturePermissions(Feature.USSD_ACTIVATION);
    }

    public final void updateLicenseInfo() {
        // Calling equals on the constant means a null subscription falls into the free branch.
        if (LicenseState.PREMIUM.equals(presenter.getSubscription())) {
            premiumInfoText.setText(ResourceHelper.getHtml(R.string.about_premium_version));
            ViewUtils.setLinkText(licenseInfoText, R.string.customization_activation_info_premium, this::onPremiumInfoClicked);
            // Premium users see neither the purchase option nor the key option.
            purchaseOption.setVisibility(View.GONE);
            licenseKeyOption.setVisibility(View.GONE);
        } else {
            premiumInfoText.setText(ResourceHelper.getHtml(R.string.about_free_version));
            ViewUtils.setLinkText(licenseInfoText, R.string.customization_activation_info_no_license, this::onFreeInfoClicked);
            // Both branches set visibility explicitly, so each refresh makes the options follow
            // the latest subscription.
            purchaseOption.setVisibility(View.VISIBLE);
            licenseKeyOption.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        purchaseOption = view.findViewById(R.id.customization_purchase_option);
        purchaseOption.setOnClickListener(this::onPurchaseClicked);
        licenseKeyOption = view.findViewById(R.id.customization_license_key_option);
        licenseKeyOption.setOnClickListener(this::onLicenseKeyClicked);
        premiumInfoText = view.findViewById(R.id.customization_license_page_top_text_1);
        licenseInfoText = view.findViewById(R.id.customization_license_page_bottom_text_1);
        ((EmsActionBar) getContainer()).setTitle(R.string.simple_product_name);
        // Links the grant of the feature that openUssdActivation requests to onActivationDone.
        createPermissionRequester(Feature.USSD_ACTIVATION).setOnGranted(this::onActivationDone);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the view is created, since onCreate precedes onViewCreated in the fragment
        // lifecycle.
        presenter = getViewModel(ActivationViewModel.class);
    }

    @Override
    public void refresh() {
        super.refresh();
        // updateLicenseInfo uses views bound in onViewCreated, so refresh must not run before the
        // view exists.
        updateLicenseInfo();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.tele2_license_page;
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
    public ViewGroup getContainer(){
        return PageRootHelper.getRootViewGroup(this);
    }
}
