/*
 * Shows the banking-protection root warning page with a checkbox and bottom-bar buttons. The left
 * "proceed anyway" button removes the ROOT threat from the activity-scoped ActivationController
 * when the box is checked, then delivers RESULT_OK with the checkbox state. The right "leave"
 * button delivers RESULT_CANCELED with the same state. The remaining overrides hand host,
 * action-bar and bottom-bar behaviour to shared helper classes.
 */
package unnamed;

import androidx.lifecycle.ViewModelProviders;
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

public class BankingProtectionRootPage extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {
    private void onLeftClick(CheckBox checkBox, View view) {
        boolean isChecked = checkBox.isChecked();
        // The threat removal is called before the result is delivered. The checkbox state is still
        // sent whether or not it is checked.
        if (isChecked) {
            ViewModelProviders.of(getActivity()).get(ActivationController.class).removeThreat(ThreatType.ROOT);
        }
        deliverResult(Activity.RESULT_OK, isChecked);
    }

    private void onRightClick(CheckBox checkBox, View view) {
        deliverResult(Activity.RESULT_CANCELED, checkBox.isChecked());
    }

    @Override
    public void onViewCreated(View intent, @Nullable Bundle bundle) {
        super.onViewCreated(intent, bundle);
        ((EmsActionBar) getContainer()).setTitle(R.string.banking_protection_label);
        // Captured as final so both click listeners read the box's state at click time, not at
        // setup.
        final CheckBox checkBox = (CheckBox) intent.findViewById(R.id.show_again);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.banking_protection_scan_option_proceed_anyway);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                BankingProtectionRootPage.this.onLeftClick(checkBox, view);
            }
        });
        // Reads the flag without a null check, so the page must be created with arguments. In
        // unsafe-launch wizard mode there is no leave button: the back button is hidden and the
        // logo group shown, so proceeding is the only bottom-bar choice.
        if (!getArguments().getBoolean("WIZARD_MODE_UNSAFE_LAUNCH")) {
            ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.banking_protection_scan_option_leave);
            ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BankingProtectionRootPage.this.onRightClick(checkBox, view);
                }
            });
        } else {
            ((EmsActionBar) getContainer()).getBackButton().setVisibility(View.GONE);
            ((EmsActionBar) getContainer()).showLogoGroup();
        }
        // Called last, after the title and button labels have been set on the view.
        LocaleUtils.refreshView(intent);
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
        return R.layout.bp_page_resolve_root;
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int requestCode, Object resultData) {
        PresenterBridge.deliverResult(this, requestCode, resultData);
    }

    @Override
    public ViewGroup createView(Context context) {
        // onViewCreated casts getContainer to EmsActionBar, so the root view group built through
        // these factories must be that action bar.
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
        // Cast to EmsButtonsBottomBar in onViewCreated, so the helper must return that bar type.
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
