/*
 * License page that runs activation and shows its outcome in a status area with error and success
 * messages, a progress bar and a buy item. onCreate obtains the presenter and routes every
 * activation result to onLicenseResult. refresh starts activation unless there is no license: it
 * clears the messages, shows progress and calls activateDefault. onLicenseResult either closes the
 * page, shows success or shows an error. In every case it then clears awaitingActivation, hides
 * progress and redraws the license texts. Online activation waits for USSD_ACTIVATION permissions,
 * and the grant callback asks the presenter for startup.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

public class MtsLicensePage extends PageCommonFragment implements ActionBarProvider, PageHost {
    public ProgressBar progressBar;
    public View statusLayout;
    public ScrollView scrollContainer;
    public View buyOnlineItem;

    public TextView topInfoView;
    public TextView bottomInfoView;

    public ActivationViewModel presenter;

    /**
     * Decides whether a successful result shows the success message. onLicenseResult resets it
     * after every result.
     */
    public boolean awaitingActivation;

    /**
     * The container becomes INVISIBLE and keeps its space, while both messages become GONE.
     */
    public final void hideMessages() {
        statusLayout.setVisibility(View.INVISIBLE);
        statusLayout.findViewById(R.id.text_error_message).setVisibility(View.GONE);
        statusLayout.findViewById(R.id.text_success_message).setVisibility(View.GONE);
    }

    public final void onLicenseResult(ServerResult result) {
        // Code 0 is success. When hasPresenter() is true, the page closes with RESULT_OK instead
        // of showing a message.
        if (result.getResultCode() == 0) {
            if (hasPresenter()) {
                dismissWithResult(Activity.RESULT_OK);
            } else if (awaitingActivation) {
                showSuccess();
            }
        } else if (Long.toHexString(542199811L).equals(Long.toHexString(result.getServerId()))) {
            showError(getString(R.string.activation_error_not_valid_license));
        } else {
            showError(ActivationErrorFormatter.describeActivationError(result));
        }

        // These run for success and error alike, so progress never stays visible after a result.
        awaitingActivation = false;
        setProgressVisible(false);
        updateLicenseInfo();
    }

    private void requestLicenseRefresh() {
        presenter.requestStartup();
    }

    private void scrollToTop() {
        scrollContainer.smoothScrollTo(0, 0);
    }

    private void onBuyOnlineClick(View view) {
        openOnlineActivation();
    }

    private void onEnterLicenseKeyClick(View view) {
        openLicenseKeyPage();
    }

    private void onBottomInfoClick(View view) {
        // Passes the updateChannel value from the settings singleton to the presenter.
        presenter.triggerWithArgument(AppSettings3.getInstance3().updateChannel);
    }

    /**
     * Inside a WizardFragment the page only closes with result code 2. Otherwise it opens the
     * license key wizard with arguments built from false and null.
     */
    public final void openLicenseKeyPage() {
        if (getParentFragment() != null && getParentFragment() instanceof WizardFragment) {
            dismissWithResult(2);
        } else {
            LicenseKeyWizardFragment licenseKeyWizardFragment = new LicenseKeyWizardFragment();
            licenseKeyWizardFragment.setArguments(LicenseKeyWizardFragment.createArguments(false, null));
            getNavigator().openPage(licenseKeyWizardFragment);
        }
    }

    public void openOnlineActivation() {
        requestFeaturePermissions(Feature.USSD_ACTIVATION);
    }

    /**
     * Used only in the non-premium branch of updateLicenseInfo. It is not final, so a subclass can
     * change it.
     */
    public int getBuyItemVisibility() {
        return View.VISIBLE;
    }

    /**
     * Old messages are hidden and progress is shown before the request, and onLicenseResult
     * reverses both when the result arrives.
     */
    public final void startActivation() {
        hideMessages();
        setProgressVisible(true);
        presenter.activateDefault();
    }

    /**
     * Any subscription other than PREMIUM, null included, shows the buy prompt. The bottom text
     * has its tags stripped here rather than being made into links.
     */
    public final void updateLicenseInfo() {
        if (LicenseState.PREMIUM.equals(presenter.getSubscription())) {
            buyOnlineItem.setVisibility(View.GONE);
            topInfoView.setText(ResourceHelper.getHtml(R.string.about_premium_version));
            bottomInfoView.setText(MarkupSpanner.stripTags(ResourceHelper.getString2(R.string.customization_activation_info_premium)));
        } else {
            buyOnlineItem.setVisibility(getBuyItemVisibility());
            topInfoView.setText(ResourceHelper.getHtml(R.string.license_buy_premium_to_enjoy));
            bottomInfoView.setText(MarkupSpanner.stripTags(ResourceHelper.getString2(R.string.customization_activation_info_no_license)));
        }
    }

    public final void showError(String message) {
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.findViewById(R.id.text_error_message).setVisibility(View.VISIBLE);
        statusLayout.findViewById(R.id.text_success_message).setVisibility(View.GONE);
        ((TextView) statusLayout.findViewById(R.id.text_error_message)).setText(message);

        // Posting delays the scroll until the queued layout changes from this call have run, so
        // the error message is scrolled into view.
        scrollContainer.post(() -> scrollToTop());
    }

    public final void showSuccess() {
        statusLayout.setVisibility(View.VISIBLE);
        statusLayout.findViewById(R.id.text_error_message).setVisibility(View.GONE);
        statusLayout.findViewById(R.id.text_success_message).setVisibility(View.VISIBLE);
    }

    public final void setProgressVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not jump.
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        statusLayout = view.findViewById(R.id.layout_status);

        scrollContainer = (ScrollView) view.findViewById(R.id.scroll_container);

        // Online activation
        buyOnlineItem = view.findViewById(R.id.item_buy_online);
        buyOnlineItem.setContentDescription(ResourceHelper.getString2(R.string.activation_web_buy_license_menu_description));
        buyOnlineItem.setOnClickListener(v -> onBuyOnlineClick(v));

        // License key activation
        view.findViewById(R.id.item_enter_license_key).setOnClickListener(v -> onEnterLicenseKeyClick(v));

        topInfoView = (TextView) view.findViewById(R.id.license_page_info_top);
        bottomInfoView = (TextView) view.findViewById(R.id.license_page_info_bottom);
        bottomInfoView.setOnClickListener(v -> onBottomInfoClick(v));

        // A permission grant for online activation leads to presenter.requestStartup.
        createPermissionRequester(Feature.USSD_ACTIVATION).setOnGranted(() -> requestLicenseRefresh());

        // The page starts with no progress and no messages until a refresh starts activation.
        setProgressVisible(false);
        hideMessages();

        ((EmsActionBar) getContainer()).setTitle(R.string.activation_your_license);

        updateLicenseInfo();

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = getViewModel(ActivationViewModel.class);
        // Observed with this fragment as lifecycle owner, so results are delivered only while it
        // is active.
        presenter.observeActivation().observe(this, result -> onLicenseResult(result));
    }

    @Override
    public void refresh() {
        super.refresh();

        // Every subscription except NO_LICENSE, null included, starts activation on each refresh.
        if (!LicenseState.NO_LICENSE.equals(presenter.getSubscription())) {
            startActivation();
        }
    }

    public ActivationViewModel getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.ems_mts_license_page;
    }

}
