/*
 * Shows the recovery menu with customer care, clear data and uninstall entries, all sharing one
 * click listener. Clear data and uninstall first call submitRequest on PinViewModel. If it returns
 * true, an AuthPinDialogFragment opens with request code 1 or 2, and the action runs only when
 * that dialog returns OK. RecoveryController carries out both actions.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsBrandingActionBar;
import com.quanorix.ems.guipages.view.SimpleMenuItemView;
import com.quanorix.ems2.tele2.R;

public class RecoveryMainFragment extends PageCommonFragment implements BrandingActionBarProvider {
    public PinViewModel licenseManager;
    public RecoveryController recoveryController;
    public android.view.View.OnClickListener clickListener;

    /**
     * Customer care opens directly; the other two run at once only when isAllowed returns true.
     */
    private void dispatchClick(android.view.View view) {
        switch (view.getId()) {
            case R.id.recovery_main_clear_data:
                if (isAllowed(1)) {
                    clearData();
                }
                break;
            case R.id.recovery_main_customer_care:
                getNavigator().openPage(new CustomerCareSupportPage());
                break;
            case R.id.recovery_main_uninstall:
                if (isAllowed(2)) {
                    uninstall();
                }
                break;
        }
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable android.os.Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The listener must exist before the buttons bind, since each bind passes the field as it
        // stands; reversing the order would bind null.
        createClickListener();
        bindCustomerCareButton(view);
        bindClearDataButton(view);
        bindUninstallButton(view);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, @Nullable android.os.Bundle bundle) {
        super.onFragmentResult(requestCode, resultCode, bundle);
        // OK runs the action named by the request code, 1 for clear data and 2 for uninstall,
        // without calling isAllowed again; any other code or result does nothing.
        if (-1 == resultCode) {
            if (requestCode != 1) {
                if (requestCode == 2) {
                    uninstall();
                }
            } else {
                clearData();
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.recovery_main_page;
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle bundle) {
        super.onCreate(bundle);
        this.licenseManager = getViewModel(PinViewModel.class);
        this.recoveryController = getViewModel(RecoveryController.class);
    }

    /**
     * When submitRequest returns true, this opens the PIN dialog with request as the code its
     * result returns under, and returns false, so the action is deferred to onFragmentResult. A
     * false submitRequest allows the action at once.
     */
    public final boolean isAllowed(int request) {
        boolean allowed = true;

        if (this.licenseManager.submitRequest(AccessLevel.USER, ModeSource.MANDATORY)) {
            AuthPinDialogFragment dialog = new AuthPinDialogFragment();
            dialog.startFragment(this, request);
            getNavigator().getPageState().addToContainer(dialog).commit();
            allowed = false;
        }

        return allowed;
    }

    public final void bindClearDataButton(android.view.View view) {
        ((SimpleMenuItemView) view.findViewById(R.id.recovery_main_clear_data)).setOnClickListener(this.clickListener);
    }

    public final void createClickListener() {
        this.clickListener = new ClickListenerAdapter2(this);
    }

    public final void bindCustomerCareButton(android.view.View view) {
        ((SimpleMenuItemView) view.findViewById(R.id.recovery_main_customer_care)).setOnClickListener(this.clickListener);
    }

    @Override
    public android.view.ViewGroup createView(android.content.Context context) {
        return BrandingBarViews.createContainer(this, context);
    }

    @Override
    public EmsBrandingActionBar createBrandingActionBar(android.content.Context context) {
        return BrandingBarViews.createBrandingBar(this, context);
    }

    public final void bindUninstallButton(android.view.View view) {
        ((SimpleMenuItemView) view.findViewById(R.id.recovery_main_uninstall)).setOnClickListener(this.clickListener);
    }

    @Override
    public android.view.ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    public final void clearData() {
        this.recoveryController.clearData();
    }

    public final void uninstall() {
        this.recoveryController.uninstall();
    }

    /**
     * Public entry into dispatchClick.
     */
    public void handleClick(android.view.View view) {
        dispatchClick(view);
    }
}
