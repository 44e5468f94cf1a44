/*
 * Information page about the safe launcher, shown in two modes. Under a presenter it hides the
 * checkbox and offers Continue, which dismisses the page. Opened directly, OK enables the launcher
 * when the box is checked and then presses back on the host activity. The remaining overrides
 * forward page, bar and dependency lookups to shared helpers.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class SafeLauncherInfoPage extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost, ComponentProvider4 {
    private void onContinue(View view) {
        dismissWithResult(Activity.RESULT_OK);
    }

    /**
     * Does nothing unless the host is an Activity. In that case enable() is called before
     * onBackPressed.
     */
    private void onOkClicked(CheckBox checkBox, SafeLauncherViewModel safeLauncherViewModel, View view) {
        if (getHostActivity() instanceof Activity) {
            if (checkBox.isChecked()) {
                safeLauncherViewModel.enable();
            }
            ((Activity) getHostActivity()).onBackPressed();
        }
    }

    @Override
    public void onViewCreated(View intent, @Nullable Bundle bundle) {
        super.onViewCreated(intent, bundle);
        ((EmsActionBar) getContainer()).setTitle(R.string.banking_protection_label);
        // Final so the OK listener reads the box's state at click time.
        final CheckBox checkBox = (CheckBox) intent.findViewById(R.id.checkbox_do_not_show_again);
        // With a presenter, the checkbox is hidden and Continue finishes with -1;
        // the direct-open setup below is skipped.
        if (hasPresenter()) {
            checkBox.setVisibility(View.GONE);
            ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_continue);
            ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    SafeLauncherInfoPage.this.onContinue(view);
                }
            });
            return;
        }
        // Fetched only on the direct-open path, after the presenter check has returned.
        final SafeLauncherViewModel safeLauncherViewModel = getViewModel(SafeLauncherViewModel.class);
        // The box is shown only while the launcher is not protected.
        checkBox.setVisibility(!safeLauncherViewModel.isProtected() ? View.VISIBLE : View.GONE);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_ok);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                SafeLauncherInfoPage.this.onOkClicked(checkBox, safeLauncherViewModel, view);
            }
        });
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
        return R.layout.banking_protection_page_safe_launcher_info;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int resultCode, Object data) {
        PresenterBridge.deliverResult(this, resultCode, data);
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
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
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> cls) {
        // The unchecked casts here and in getPresenter and getRouter rely on ComponentAccessKt
        // returning the requested class. Any mismatch surfaces at the caller's use site.
        return (T) ComponentAccessKt.getFeature(this, cls);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public ViewGroup getBottomBarView() {
        // onViewCreated casts this to EmsButtonsBottomBar, so the helper must return that type.
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> cls) {
        return (T) ComponentAccessKt.getComponent(this, cls);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> cls) {
        return (T) ComponentAccessKt.getModule(this, cls);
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
