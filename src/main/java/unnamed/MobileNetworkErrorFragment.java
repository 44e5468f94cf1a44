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
 * The error page's layout and buttons: Retry checks again (result 3), Cancel leaves the wizard
 * (result 0); see ImsiErrorStateMachine.
 */
public class MobileNetworkErrorFragment extends OemEaErrorActivationPage {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.content_title)).setText(ResourceHelper.getString2(R.string.operator_error_mobile_data_turned_off));
        ((TextView) view.findViewById(R.id.content_description)).setText(ResourceHelper.getString2(R.string.operator_error_mobile_data_turned_off_description));
        ((EmsButtonsBottomBar) getBottomBarView()).getLeftButton().setOnClickListener(v -> dismissWithResult(0));
        LocaleUtils.refreshView(view);
    }
}
