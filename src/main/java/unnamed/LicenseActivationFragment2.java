/*
 * License activation page that shows either a premium or a free description and, for the free
 * case, entries for online and license-key activation. The view model is taken in onCreate and
 * views are bound in onViewCreated; every value from the view model's activation stream calls
 * onLicenseChanged, which hides the progress bar and redraws the page. refresh redraws and, unless
 * the subscription is NO_LICENSE, shows progress and calls activateDefault. Most remaining
 * interface overrides hand off to static helpers that take this fragment as their first argument.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class LicenseActivationFragment2 extends PageCommonFragment implements ActionBarProvider, PageHost {
    /**
     * Set in onCreate; refresh, the click handlers and updateLicenseInfo all read the subscription
     * and fire actions through it.
     */
    public ActivationViewModel presenter;
    /**
     * These views are bound in onViewCreated and stay null until then, so updateLicenseInfo and
     * setProgressVisible need the view to exist.
     */
    public View onlineActivationButton;
    public View licenseKeyActivationButton;
    public TextView topInfoView;
    public TextView bottomInfoView;
    public ProgressBar progressBar;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onlineActivationButton = view.findViewById(R.id.item_online_activation);
        onlineActivationButton.setOnClickListener(this::onOnlineActivationClick);
        licenseKeyActivationButton = view.findViewById(R.id.item_license_key_activation);
        licenseKeyActivationButton.setOnClickListener(this::onLicenseKeyActivationClick);
        topInfoView = view.findViewById(R.id.top_info);
        bottomInfoView = view.findViewById(R.id.bottom_info);
        progressBar = view.findViewById(R.id.progress_bar);

        ((EmsActionBar) getContainer()).setTitle(R.string.activation_your_license);
        // Progress starts hidden; startLicenseCheck shows it and onLicenseChanged hides it again.
        setProgressVisible(false);
    }

    private void onOnlineActivationClick(View view) {
        startOnlineActivation();
    }

    private void onLicenseKeyActivationClick(View view) {
        openLicenseKeyPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = getViewModel(ActivationViewModel.class);
        // With this fragment as lifecycle owner, updates are delivered only while it is active,
        // and each one redraws the page.
        presenter.observeActivation().observe(this, this::onLicenseChanged);
    }

    @Override
    public void refresh() {
        super.refresh();

        updateLicenseInfo();
        // equals is called on the constant, so a null subscription does not throw and, like
        // PREMIUM or any other value besides NO_LICENSE, starts a check.
        if (!LicenseState.NO_LICENSE.equals(presenter.getSubscription())) {
            startLicenseCheck();
        }
    }

    public final void startLicenseCheck() {
        setProgressVisible(true);
        presenter.activateDefault();
    }

    public final void updateLicenseInfo() {
        // Premium shows the premium text, a link to the third action and no activation entries;
        // any other value, null included, shows the free text, a link to the second action and
        // both entries.
        if (LicenseState.PREMIUM.equals(presenter.getSubscription())) {
            topInfoView.setText(ResourceHelper.getHtml(R.string.about_premium_version));
            ViewUtils.setLinkText(bottomInfoView, R.string.customization_activation_info_premium, this::onPremiumActivationInfoClick);
            onlineActivationButton.setVisibility(View.GONE);
            licenseKeyActivationButton.setVisibility(View.GONE);
        } else {
            topInfoView.setText(ResourceHelper.getHtml(R.string.about_free_version));
            ViewUtils.setLinkText(bottomInfoView, R.string.customization_activation_info_no_license, this::onFreeActivationInfoClick);
            onlineActivationButton.setVisibility(View.VISIBLE);
            licenseKeyActivationButton.setVisibility(View.VISIBLE);
        }
    }

    private void onFreeActivationInfoClick(String s) {
        presenter.triggerSecondAction();
    }

    private void onPremiumActivationInfoClick(String s) {
        presenter.triggerThirdAction();
    }

    /**
     * The server result itself is not read; the page is redrawn from presenter.getSubscription.
     */
    public final void onLicenseChanged(ServerResult serverResult) {
        setProgressVisible(false);
        updateLicenseInfo();
    }

    public final void openLicenseKeyPage() {
        // Inside a WizardFragment parent the page closes with result 2; otherwise a
        // LicenseKeyWizardFragment built with createArguments(false, null) is opened through the
        // navigator.
        if (getParentFragment() != null && getParentFragment() instanceof WizardFragment) {
            dismissWithResult(2);
        } else {
            LicenseKeyWizardFragment licenseKeyWizardFragment = new LicenseKeyWizardFragment();
            licenseKeyWizardFragment.setArguments(LicenseKeyWizardFragment.createArguments(false, null));
            getNavigator().openPage(licenseKeyWizardFragment);
        }
    }

    public final void startOnlineActivation() {
        presenter.triggerFirstAction();
    }

    public final void setProgressVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's space in the layout, so the rest of the page
        // does not shift when progress toggles.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean hasPresenter() {
        // Host calls are routed to PresenterBridge, which receives this fragment along with the
        // call's own arguments.
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int step) {
        PresenterBridge.dismissWithResult(this, step);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ems_beeline_license_page;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int requestId, Object result) {
        PresenterBridge.deliverResult(this, requestId, result);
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
    public void saveInstanceState(Bundle out) {
        PresenterBridge.saveInstanceState(this, out);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }
}
