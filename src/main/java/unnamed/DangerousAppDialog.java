/*
 * Dialog with a keep button and a remove button for a detected item. onCreate fetches the
 * ForwardingFragment view model, and later onViewCreated binds the view and wires both buttons.
 * Remove hands the detected RecordItem to presenter.forward and then closes the dialog through
 * onBackPressed2; Keep only closes it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class DangerousAppDialog extends ArgumentFactory {
    public ForwardingFragment presenter;

    private void onKeepClicked(View view) {
        onBackPressed2();
    }

    private void onRemoveClicked(View view) {
        removeApp();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initDialogView(view);
        setupButtons();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Must run before removeApp can be clicked, because removeApp dereferences presenter.
        presenter = getViewModel(ForwardingFragment.class);
    }

    @Override
    public void initDetailView(View view) { }

    @Override
    @LayoutRes
    public int getLayoutRes() {
        return R.layout.antivirus_dialog_dangerous_app_found;
    }

    public final void removeApp() {
        // Read before onBackPressed2 runs, so the item is taken while the dialog is still showing.
        RecordItem item = getDetectedItem();
        presenter.forward(item);
        onBackPressed2();
    }

    /**
     * Casts the bottom bar on every call, which requires the layout's bottom bar to be an
     * EmsButtonsBottomBar; any other type throws ClassCastException. Left is keep and right is
     * remove.
     */
    public final void setupButtons() {
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_keep);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(this::onKeepClicked);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_remove);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onRemoveClicked);
    }
}
