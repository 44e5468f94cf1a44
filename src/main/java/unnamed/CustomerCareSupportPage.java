/*
 * Shows a customer care report form and sends it. onCreate fetches the configuration view model.
 * onViewCreated then uses it to prefill the license state and installation id and to offer the
 * feature list as case types. The Submit button starts disabled and follows the form's validation.
 * Pressing it builds a request from the form and hands it to the view model, shows a
 * connection-problem dialog when that returns false, and then presses back.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.customercare.page.CustomerCareFormComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName(value = "Customer care report")
public class CustomerCareSupportPage extends PageCommonFragment implements ActionBarProvider, BottomBarHost {

    //region Fields
    public CustomerCareFormComponent mContactForm;
    public ConfigurationModel mCustomerCareViewModel;
    //endregion

    //region Page implementation

    @Override public int getLayoutRes() {
        return R.layout.customer_care_support_request_page;
    }

    @Override public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.customer_care_support_request);
        ((EmsActionBar) getContainer()).getMoreButton()
                .setVisibility(View.GONE);

        mContactForm = view.findViewById(R.id.customer_care_form);
        mContactForm.fillIssueFields(mCustomerCareViewModel.getLicenseState()
                , mCustomerCareViewModel.getInstallationId());
        mContactForm.setCaseTypes(mCustomerCareViewModel.getFeatureList());
        setupSubmitButton();

        // This runs after setupSubmitButton has disabled the button, so validation alone decides
        // when Submit becomes usable.
        mContactForm.setupValidation(((EmsButtonsBottomBar) getBottomBarView()).getRightButton()::setEnabled);

        LocaleUtils.refreshView(view);
    }

    @Override public void finishFlow() {
        super.finishFlow();
        // The parent flow finishes first, and then the form's issue description view is handed to
        // setLocalCode.
        mCustomerCareViewModel.setLocalCode(mContactForm.getIssueDescriptionView());
    }
    //endregion

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mCustomerCareViewModel = getViewModel(ConfigurationModel.class);
    }

    //region helpers - click listeners

    private void onSubmitClicked(View view) {
        submitReport();
    }
    //endregion

    //region Helper methods, DTOs etc..

    public final void submitReport() {
        ConnectionAccount requestDto = new ConnectionAccount();
        mContactForm.fillRequest(requestDto);

        // toggleOption signals success with true, and only false shows the dialog. The activity's
        // back press runs in both cases, even after a failure.
        if (!mCustomerCareViewModel.toggleOption(requestDto)) {
            showConfirmation();
        }
        getActivity().onBackPressed();
    }

    public final void setupSubmitButton() {
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(true);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(ResourceHelper.getString2(R.string.common_submit));
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onSubmitClicked);
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setEnabled(false);
    }

    public final void showConfirmation() {
        // Shown as a child dialog with request code 0.
        new ConnectionProblemDialog().showChild(this, 0);
    }
    //endregion
}
