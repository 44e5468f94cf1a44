/*
 * License page that shows whether the subscription is premium and offers online or license-key
 * activation. updateLicenseInfo reads the presenter's subscription and switches the info texts and
 * the visibility of both activation items. It runs on every refresh, so it needs the presenter
 * from onCreate and the views from onViewCreated to be set already. Online activation only asks
 * for the USSD_ACTIVATION permissions. The requester registered in onViewCreated then calls
 * presenter.requestStartup once they are granted.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class BeelineKzLicensePage extends PageCommonFragment implements ActionBarProvider, PageHost {
    public View onlineActivationItem;
    public View licenseKeyActivationItem;

    public TextView topInfoView;
    public TextView bottomInfoView;

    public ActivationViewModel presenter;

    private void onOnlineActivationClick(View view) {
        openOnlineActivation();
    }

    private void onLicenseKeyActivationClick(View view) {
        openLicenseKeyScreen();
    }

    /**
     * Both link handlers ignore the clicked url and trigger the presenter's second action.
     */
    private void onPremiumLinkClick(String url) {
        presenter.triggerSecondAction();
    }

    private void onNoLicenseLinkClick(String url) {
        presenter.triggerSecondAction();
    }

    private void onActivationRequested() {
        presenter.requestStartup();
    }

    /**
     * Inside a WizardFragment the page only closes with result code 2 and leaves the next step to
     * the parent. Otherwise it opens the license key wizard itself, with arguments built from
     * false and null.
     */
    public final void openLicenseKeyScreen() {
        if (getParentFragment() != null && getParentFragment() instanceof WizardFragment) {
            dismissWithResult(2);
        } else {
            LicenseKeyWizardFragment licenseKeyWizardFragment = new LicenseKeyWizardFragment();
            licenseKeyWizardFragment.setArguments(LicenseKeyWizardFragment.createArguments(false, null));
            getNavigator().openPage(licenseKeyWizardFragment);
        }
    }

    /**
     * Starts nothing directly. Activation begins in onActivationRequested only after the grant
     * callback set up in onViewCreated fires.
     */
    public final void openOnlineActivation() {
        requestFeaturePermissions(Feature.USSD_ACTIVATION);
    }

    /**
     * Only PREMIUM takes the first branch. Any other subscription value, null included, gets the
     * free-version text and shows both activation items.
     */
    public final void updateLicenseInfo() {
        if (LicenseState.PREMIUM.equals(presenter.getSubscription())) {
            topInfoView.setText(ResourceHelper.getHtml(R.string.about_premium_version));
            ViewUtils.setLinkText(bottomInfoView, R.string.customization_activation_info_premium, url -> onPremiumLinkClick(url));
            onlineActivationItem.setVisibility(View.GONE);
            licenseKeyActivationItem.setVisibility(View.GONE);
        } else {
            topInfoView.setText(ResourceHelper.getHtml(R.string.about_free_version));
            ViewUtils.setLinkText(bottomInfoView, R.string.customization_activation_info_no_license, url -> onNoLicenseLinkClick(url));
            onlineActivationItem.setVisibility(View.VISIBLE);
            licenseKeyActivationItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Online activation
        onlineActivationItem = view.findViewById(R.id.item_online_activation);
        onlineActivationItem.setOnClickListener(v -> onOnlineActivationClick(v));

        // License key activation
        licenseKeyActivationItem = view.findViewById(R.id.item_license_key_activation);
        licenseKeyActivationItem.setOnClickListener(v -> onLicenseKeyActivationClick(v));

        topInfoView = (TextView) view.findViewById(R.id.top_info);
        bottomInfoView = (TextView) view.findViewById(R.id.bottom_info);

        ((EmsActionBar) getContainer()).setTitle(R.string.activation_your_license);

        // Uses the same feature that openOnlineActivation requests, so a grant for it leads to
        // presenter.requestStartup.
        createPermissionRequester(Feature.USSD_ACTIVATION).setOnGranted(() -> onActivationRequested());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set here, before onViewCreated, so the click handlers and refresh find the presenter
        // available.
        presenter = getViewModel(ActivationViewModel.class);
    }

    @Override
    public void refresh() {
        super.refresh();

        updateLicenseInfo();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ems_beeline_kz_license_page;
    }

    /**
     * Handles no link and returns false for every input.
     */
    public boolean handleLink(@NonNull String link) {
        return false;
    }
}
