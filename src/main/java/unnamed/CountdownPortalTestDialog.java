/*
 * Shows a timed confirmation page: a countdown driven by CountdownViewModel, body text filled with
 * a stored settings value, and decline and accept buttons. The view model is fetched in onCreate,
 * observed in onViewCreated and stopped in onDestroy. Decline sends the start event and accept
 * sends the stop event; both buttons, like the countdown reaching zero, leave the page through
 * onBackPressed2.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Antitheft - Test Dialog")
public class CountdownPortalTestDialog extends PageCommonFragment implements ActionBarProvider, ButtonsBottomBarProvider {

    public TextView countdownView;
    public TextView bodyView;
    public CountdownViewModel viewModel;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        countdownView = view.findViewById(R.id.dialog_countdown);
        bodyView = view.findViewById(R.id.dialog_body);
        // Runs after the lookups because setBodyText writes into bodyView.
        setBodyText(getViewModel(SettingsAccessor.class).getStoredValue());
        ((EmsActionBar) getContainer()).setTitle(R.string.web_portal_antitheft_test);
        ((EmsActionBar) getContainer()).setBackgroundResource(R.drawable.dialog_header_security_warning);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.startup_decline);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(this::onDeclineClick);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.startup_accept);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onAcceptClick);

        // The observer is tied to this page's view, so updates stop once the view is destroyed.
        viewModel.getRemaining().observe(getViewLifecycleOwner(), remaining -> updateCountdown((long) remaining));
        viewModel.startCountdown();
    }


    private void onDeclineClick(View view) {
        // Declining sends the view model's start event before the page closes.
        viewModel.sendStartEvent();
        onBackPressed2();
    }

    private void onAcceptClick(View view) {
        viewModel.sendStopEvent();
        onBackPressed2();
    }

    public final void updateCountdown(long remaining) {
        if (remaining > 0) {
            // Adds 999 ms before formatting: 1500 ms remaining is passed as 2499 ms, and exactly
            // 1000 ms as 1999 ms.
            countdownView.setText(DateTimeUtils.formatDuration(remaining + 1000 - 1));
        } else {
            // Zero or negative time left closes the page without sending either event.
            onBackPressed2();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched here, before onViewCreated observes it and starts the countdown.
        this.viewModel = getViewModel(CountdownViewModel.class);
    }

    @Override
    public void onDestroy() {
        // Stopped here, when the page itself is destroyed, before the superclass tears down.
        this.viewModel.stopCountdown();
        super.onDestroy();
    }

    public final void setBodyText(String installationId) {
        // Fills the description resource with installationId as its format argument.
        this.bodyView.setText(
                StringUtils2.format(ResourceHelper.getString(R.string.web_portal_antitheft_test_description),
                        installationId) );
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_dialog_portal_test;
    }

    /**
     * These factory methods let ActionBarFactory and BottomBarFactory2 build the container, action
     * bar and bottom bar; the two getters below return those views for the casts in onViewCreated.
     */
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
        return BottomBarFactory2.createBottomBarView(this, context);
    }

    @Override
    public EmsButtonsBottomBar createButtonsBottomBar(Context context) {
        return BottomBarFactory2.createDialogButtonsBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

}
