/*
 * Shows a dialog page titled with a connection error message and one right-hand OK button that
 * runs onBackPressed2. Each view-building hook hands off to a factory or helper and passes this
 * page along. onViewCreated then casts what getBottomBarView and getContainer return to the bar
 * types it configures.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsDialogActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class ConnectionProblemDialog extends PageCommonFragment implements ButtonsBottomBarProvider,
        DialogActionBarProvider {
    /**
     * The clicked view argument is not used.
     */
    private void onOkClicked(View v) {
        onBackPressed2();
    }

    /**
     * Requires getBottomBarView to return an EmsButtonsBottomBar and getContainer to return an
     * EmsDialogActionBar; any other ViewGroup makes the casts below throw ClassCastException.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_ok);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(v -> onOkClicked(v));

        // Dialog title
        ((EmsDialogActionBar) getContainer()).setTitle(R.string.common_connection_error);

        LocaleUtils.refreshView(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.customer_care_dialog_connection_problem;
    }

    @Override
    public ViewGroup createView(Context context) {
        return DialogViewFactory.createContentView(this, context);
    }

    @Override
    public EmsDialogActionBar createActionBar(Context context) {
        return DialogViewFactory.createActionBar(this, context);
    }

    /**
     * This hook returns BottomBarFactory2's bottom bar view, while the dialog content comes from
     * createView above.
     */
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
