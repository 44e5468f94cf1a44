/*
 * Shows a page that asks the user to grant device admin and closes itself once the admin is
 * enabled. Its Continue button only passes a status text to the shared AntitheftStatusController.
 * The controller's observed result and every onResume both feed onAdminStateChanged. That method
 * closes the page once: through cancel when a presenter is attached, otherwise by popping the
 * navigator's back stack. The remaining overrides hand layout, bars and presenter duties to static
 * helper classes.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("Antitheft - Device Admin")
public class AntitheftDeviceAdminFragment extends PageCommonFragment
        implements PageHost, ActionBarProvider, BottomBarHost {
    /**
     * Set in onCreate, which runs before onViewCreated and onResume, the two places that
     * dereference it.
     */
    public AntitheftStatusController viewModel;
    /**
     * One-shot guard for closing the page. onCreate resets it to false and it is not kept in the
     * instance state, so a recreated fragment can close again.
     */
    public boolean permissionRequested;

    /**
     * Continue asks for device admin with this explanation (LockEvents.STATUS_TEXT, answered by
     * ActivationHandler.showToast).
     */
    private void onEnableUninstallProtectionClick(View view) {
        // The clicked view is ignored; the click only changes the controller's status text and
        // does not navigate.
        viewModel.setStatusText(R.string.antitheft_enable_uninstall_protection_info_settings);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).showLogoGroup();

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_continue);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(selectedView -> onEnableUninstallProtectionClick(selectedView));

        LocaleUtils.refreshView(view);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        permissionRequested = false;
        // Must be fetched before the observer is registered on the next line.
        viewModel = getViewModel(AntitheftStatusController.class);
        // Both this observer and onResume call onAdminStateChanged, which is why the one-shot
        // flag matters.
        viewModel.getResult().observe(this, adminEnabled -> onAdminStateChanged((boolean) adminEnabled));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the current state on every resume, so an admin change made while the page was
        // paused is seen even without a new result from the observer.
        onAdminStateChanged(viewModel.isEnabled());
    }

    public final void onAdminStateChanged(boolean adminEnabled) {
        // With true, the first call sets the flag and closes the page, and later calls with true,
        // such as observer then onResume, do nothing. With false, nothing happens.
        if (adminEnabled && !permissionRequested) {
            permissionRequested = true;
            // The presence of a presenter decides how the page leaves: it cancels through the
            // presenter or pops itself from the navigator.
            if (hasPresenter()) {
                cancel();
            } else {
                getNavigator().getPageState().popBackStack();
            }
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
        return R.layout.antitheft_grant_device_admin_permission;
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
