package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * The "device_connected" page of the account wizards (WelcomeWizard): the last page of the
 * onboarding flow, which DeviceConnectedPage shows once the device is associated with the account.
 * It says the device is connected (the text of ConnectedNotification); OK (RESULT_OK) ends the
 * wizard. There is no way back into the finished association.
 */
public class DeviceConnectedFragment extends StartupWizardPage {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(ResourceHelper.getString2(R.string.myeset_notification_connected_title));
        ((EmsButtonsBottomBar) getBottomBarView()).getRightButton().setText(R.string.common_ok);
        LocaleUtils.refreshView(view);
    }

    @Override
    public boolean isBackButtonVisible() {
        return false;
    }
}
