/*
 * Wizard page that offers a trial. It shows a swipeable set of feature pages whose content follows
 * the offer chosen in the trial button. A trial purchase result closes the page with result 4. The
 * left (skip) action requests antivirus scan permission and closes with RESULT_OK once it is
 * granted. Both page factories are built when the view is created, and each selection swaps the
 * adapter's items and binder before setting the adapter on the pager again.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.quanorix.ems.activation.newgui.common.components.SliderIndicatorComponent;
import com.quanorix.ems.activation.newgui.newdesign.pages.trial.components.SubscribeTrialEisButtonComponent;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class TrialOfferWizardPage extends StartupWizardPage {

    public ViewPager featurePager;
    public SliderIndicatorComponent sliderIndicator;
    public FeaturePagerAdapter<FeaturePagerAdapter.Page> pagerAdapter;
    public SubscribeTrialEisButtonComponent trialButton;
    public BasicTrialPagesFactory firstOfferProvider;
    public TrialPagesFactory secondOfferProvider;

    @Override
    public int getContentLayout() {
        return R.layout.startup_wizard_trial_offer_eis_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        featurePager = view.findViewById(R.id.feature_pager);
        sliderIndicator = view.findViewById(R.id.slide_indicator_layout);
        trialButton = view.findViewById(R.id.stb_trial_component);
        // Any purchase result delivered to this observer dismisses the page with result 4,
        // whatever its content.
        trialButton.attach(this, "Wizard upgrade with EIS trial")
                .observe(this, r -> onTrialSubscribed(r));

        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setVisibility(View.GONE);
        ((EmsButtonsBottomBar) getBottomBarView()).getLeftButton().setText(R.string.common_skip);
        // Skipping only finishes the wizard after the permission is granted, through closeWizard.
        createPermissionRequester(Feature.ANTIVIRUS_SCAN).setOnGranted(() -> closeWizard());
        sliderIndicator.setViewPager(featurePager);
        pagerAdapter = new FeaturePagerAdapter<>();

        // The purchase id goes only to the second factory.
        String accountType = getViewModel(LicenseController.class).getPurchaseId();

        // Each factory receives the current time read at view creation.
        firstOfferProvider = new BasicTrialPagesFactory(System.currentTimeMillis());
        secondOfferProvider = new TrialPagesFactory(accountType, System.currentTimeMillis());

        // Every selected choice rebuilds the pager through onOfferSelected.
        trialButton.getSelectedItem().observe(getViewLifecycleOwner(), selectedSku -> onOfferSelected(selectedSku));
        LocaleUtils.refreshView(view);
    }

    private void onOfferSelected(SubscribeTrialEisButtonComponent.SkuChoice selectedSku) {
        // Only FIRST picks the basic factory, and any other value, null included, uses the second
        // factory.
        if (selectedSku == SubscribeTrialEisButtonComponent.SkuChoice.FIRST) {
            pagerAdapter.setItems(firstOfferProvider.createPages());
            pagerAdapter.setBinder((item, view, position) -> bindFirstOffer(item, view, position));
            // Setting the adapter again makes the pager recreate its pages from the newly set
            // items and binder.
            featurePager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setItems(secondOfferProvider.createPages());
            pagerAdapter.setBinder((item, view, position) -> bindSecondOffer(item, view, position));
            featurePager.setAdapter(pagerAdapter);
        }
    }

    private void bindFirstOffer(FeaturePagerAdapter.Page item, View view, int position) {
        firstOfferProvider.bindPage(item, view);
    }

    private void bindSecondOffer(FeaturePagerAdapter.Page item, View view, int position) {
        secondOfferProvider.bindPage(item, view);
    }

    @Override
    public void onLeftAction() {
        requestFeaturePermissions(Feature.ANTIVIRUS_SCAN);
    }

    public final void closeWizard() {
        dismissWithResult(Activity.RESULT_OK);
    }

    @Override
    public boolean onBackPressed() {
        // Back presses are consumed while the page is a wizard step, as on TrialOfferPage.
        if (!hasPresenter()) {
            // Without a presenter the default back handling applies.
            return super.onBackPressed();
        }

        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void onTrialSubscribed(PurchaseResult r) {
        dismissWithResult(4);
    }
}
