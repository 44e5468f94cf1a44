package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * The page of the IMSI wizard's mobile network error step ("ERROR_MOBILE_NETWORK_PAGE",
 * MobileNetworkErrorPage): the operator could not be reached because mobile data is off (the
 * FORBIDDEN answer of the IMSI check, shown with the texts LicenseActivationFragment uses for it).
 * Retry checks again (result 3), Cancel leaves the wizard (result 0); see ImsiErrorStateMachine.
 */
public class MobileNetworkErrorFragment extends OemActionBarScreen implements PageHost {

    @Override
    public int getLayoutRes() {
        return R.layout.oem_wizard_page_progress;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.content_title)).setText(ResourceHelper.getString2(R.string.operator_error_mobile_data_turned_off));
        ((TextView) view.findViewById(R.id.content_description)).setText(ResourceHelper.getString2(R.string.operator_error_mobile_data_turned_off_description));

        EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.setLeftButtonVisible(true);
        bottomBar.getLeftButton().setText(R.string.common_cancel);
        bottomBar.getLeftButton().setOnClickListener(v -> dismissWithResult(0));
        bottomBar.setRightButtonText(R.string.common_retry);
        bottomBar.setRightButtonVisible(true);
        bottomBar.getRightButton().setOnClickListener(v -> dismissWithResult(3));
        LocaleUtils.refreshView(view);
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
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public void deliverResult(int resultCode, Object data) {
        PresenterBridge.deliverResult(this, resultCode, data);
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
