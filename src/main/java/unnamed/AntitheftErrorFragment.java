/*
 * Shows an error page for an antitheft operation, with a title and description picked from the
 * "error_code" fragment argument and a retry button. On view creation it sets the action bar
 * title, fills the two text views, and wires the bottom bar's right button to dismiss the page
 * with result 3. It then refreshes the view through LocaleUtils. Page, action bar and bottom bar
 * behaviour is handed to static helpers that receive the fragment itself. The containers they
 * build are read back through PageRootHelper and BottomBarAccessor.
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

@AnalyticsName("Antitheft - Error")
public class AntitheftErrorFragment extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {
    /**
     * Dismisses through the presenter bridge with result code 3; the clicked view is not used.
     */
    private void onRightButtonClick(View view) {
        dismissWithResult(3);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((EmsActionBar) getContainer()).setTitle(R.string.menu_antitheft);
        TextView textView = (TextView) view.findViewById(R.id.antitheft_operation_error_header);
        TextView descriptionView = (TextView) view.findViewById(R.id.antitheft_operation_error_description);
        // A missing argument reads as -1, which takes the ErrorCodes branch below.
        long errorCode = getErrorCode();
        // Error code 1 means there is no internet connection
        if (1 == errorCode) {
            textView.setText(R.string.common_no_internet_connection);
            descriptionView.setText(R.string.common_check_internet_connection);
        } else {
            // Every code other than 1, including -1, is turned into string resource ids by
            // ErrorCodes.
            textView.setText(ErrorCodes.getTitleId(errorCode));
            descriptionView.setText(ErrorCodes.getMessageId(errorCode));
        }
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_retry);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(clickedView -> onRightButtonClick(clickedView));
        // Runs last, after the texts and the button label are set.
        LocaleUtils.refreshView(view);
    }

    public final long getErrorCode() {
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle or this throws.
        return getArguments().getLong("error_code", -1L);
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
        return R.layout.antitheft_operation_error;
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
        // The root view is built by ActionBarFactory, with this fragment acting as the
        // ActionBarProvider.
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        // The content view comes from BottomBarFactory, with this fragment as the BottomBarHost.
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        // onViewCreated casts this result to EmsButtonsBottomBar, so the bar must be of that type.
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        // onViewCreated casts this result to EmsActionBar, so the root view group must be of that
        // type.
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
