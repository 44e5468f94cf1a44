/*
 * Shows a verification message built from the stored e-mail address, with a Continue button and a
 * resend action. Continue dismisses with RESULT_OK. Resend delivers RESULT_OK with the payload
 * true and leaves the page open. reloadOnResume makes the page dismiss itself with RESULT_OK when
 * it resumes for the second time, after the user has left and come back. The flag goes through the
 * saved instance state so it survives recreation. The other overrides delegate views and presenter
 * calls to static helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Antitheft - E-mail Verification")
public class EmailVerificationFragment extends PageCommonFragment
        implements PageHost, ActionBarProvider, BottomBarHost {
    /**
     * The same key is written in onSaveInstanceState and read in onCreate, so the two must stay in
     * step.
     */
    private static final String KEY_RELOAD_ON_RESUME = "KEY_RELOAD_ON_RESUME";
    public SettingsAccessor viewModel;
    /**
     * Toggled on each resume. False means the page has not been resumed yet; true means the next
     * resume should dismiss it.
     */
    public boolean reloadOnResume;

    private void onContinueClick(View view) {
        dismissWithResult(Activity.RESULT_OK);
    }

    private void onResendClick(View v) {
        // The true payload tells the receiver this was a resend, while Continue dismisses the page
        // instead of delivering a result.
        deliverResult(Activity.RESULT_OK, true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_RELOAD_ON_RESUME, reloadOnResume);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.menu_antitheft);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_continue);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(selectedView -> onContinueClick(selectedView));

        // Read again each time the view is created, so the message shows the value stored at that
        // moment.
        String emailAddress = viewModel.getStoredValue();

        TextView description = view.findViewById(R.id.antitheft_verify_email_description);
        description.setText(ResourceHelper.getFormattedString(
          R.string.antitheft_verification_link_description, emailAddress));

        View resendAction = view.findViewById(R.id.antitheft_verify_email_action_resend);
        resendAction.setOnClickListener(selectedView -> onResendClick(selectedView));

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(SettingsAccessor.class);

        // Restored in onCreate so the flag is set before the next onResume.
        if (null != savedInstanceState) {
            // Defaults to false when the key is absent, which gives the same behavior as a fresh
            // page.
            reloadOnResume = savedInstanceState.getBoolean(KEY_RELOAD_ON_RESUME, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: the first resume finds false and sets true. When the user leaves and returns, the
        // flag is true, so it is cleared and the page dismisses with RESULT_OK. A page recreated
        // with a saved true dismisses on its first resume.
        if (reloadOnResume) {
            reloadOnResume = false;
            dismissWithResult(Activity.RESULT_OK);
        } else {
            reloadOnResume = true;
        }
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void dismissWithResult(int resultCode) {
        PresenterBridge.dismissWithResult(this, resultCode);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_verify_email;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int resultCode, Object payload) {
        PresenterBridge.deliverResult(this, resultCode, payload);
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
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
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
