/*
 * Presents license activation choices: an online (USSD) activation item and a license-key item,
 * plus info texts that depend on whether the subscription is premium. Online activation first
 * requests the USSD_ACTIVATION feature permissions. The requester created in onViewCreated then
 * calls the view model's startup once they are granted. License-key activation either finishes
 * with result 2 when a presenter hosts the page, or opens the license key wizard itself. Host and
 * action-bar plumbing is delegated to PresenterBridge, ActionBarFactory and PageRootHelper.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class MegafonLicensePage extends PageCommonFragment implements ActionBarProvider, PageHost {

    public View onlineActivationView;

    public TextView topInfoView;
    public TextView bottomInfoView;

    public ActivationViewModel viewModel;

    /**
     * The link address from the terms text is ignored, so any tap on the link requests
     * deactivation from the view model.
     */
    private void onTermsClick(@NonNull String address) {
        viewModel.requestDeactivation();
    }

    @SuppressWarnings({"UnnecessaryLambda", "Indentation"})
    private void onOnlineActivationClick(@NonNull View view) {
        startOnlineActivation();
    }

    @SuppressWarnings({"UnnecessaryLambda", "Indentation"})
    private void onLicenseKeyActivationClick(@NonNull View view) {
        onLicenseKeyActivation();
    }

    /**
     * With a presenter, the choice is handed back as result 2; standalone, the page opens the
     * wizard itself with arguments false and null.
     */
    public final void onLicenseKeyActivation() {
        if (hasPresenter()) {
            dismissWithResult(2);
        } else {
            LicenseKeyWizardFragment licenseKeyWizardFragment = new LicenseKeyWizardFragment();
            licenseKeyWizardFragment.setArguments(LicenseKeyWizardFragment.createArguments(false, null));
            getNavigator().openPage(licenseKeyWizardFragment);
        }
    }

    /**
     * Only asks for permissions; the actual startup happens in startUssdActivation when the
     * requester registered in onViewCreated reports a grant.
     */
    public final void startOnlineActivation() {
        requestFeaturePermissions(Feature.USSD_ACTIVATION);
    }

    private void startUssdActivation() {
        viewModel.requestStartup();
    }

    /**
     * Needs the views found in onViewCreated and the view model from onCreate. For a PREMIUM
     * subscription the online item is hidden and the premium info is shown as plain text with its
     * tags stripped; otherwise the buy-premium HTML is shown. The terms link is set in both cases.
     */
    public final void updateActivationInfo() {
        if(LicenseState.PREMIUM.equals(viewModel.getSubscription())) {
            onlineActivationView.setVisibility(View.GONE);
            topInfoView.setText(MarkupSpanner.stripTags(ResourceHelper.getString2(R.string.customization_activation_info_premium)));
        } else {
            topInfoView.setText(ResourceHelper.getHtml(R.string.license_buy_premium_to_enjoy));
        }
        ViewUtils.setLinkText(bottomInfoView, R.string.customization_activation_terms, this::onTermsClick);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onlineActivationView = view.findViewById(R.id.item_online_activation);
        onlineActivationView.setOnClickListener(this::onOnlineActivationClick);

        view.findViewById(R.id.item_license_key_activation).setOnClickListener(this::onLicenseKeyActivationClick);

        topInfoView = (TextView) view.findViewById(R.id.top_info);
        bottomInfoView = (TextView) view.findViewById(R.id.bottom_info);

        ((EmsActionBar) getContainer()).setTitle(R.string.activation_your_license);
        // Requests startup once the USSD activation permissions are granted.
        createPermissionRequester(Feature.USSD_ACTIVATION).setOnGranted(this::startUssdActivation);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtained in onCreate so it is set before onViewCreated wires up the handlers and refresh
        // paths that use it.
        viewModel = getViewModel(ActivationViewModel.class);
    }

    @Override
    public void refresh() {
        super.refresh();

        // The info texts are rebuilt on every refresh so that they reflect the current
        // subscription.
        updateActivationInfo();
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int result) {
        PresenterBridge.dismissWithResult(this, result);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ems_megafon_license_page;
    }

    /**
     * Handles no actions and always returns false.
     */
    public boolean handleAction(@NonNull String action) {
        return false;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int result, Object data) {
        PresenterBridge.deliverResult(this, result, data);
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
    public void saveInstanceState(Bundle bundle) {
        PresenterBridge.saveInstanceState(this, bundle);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }

}
