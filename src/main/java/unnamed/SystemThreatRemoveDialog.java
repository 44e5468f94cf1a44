package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Dialog whose continue button opens the system app settings for the target package, where that is
 * supported.
 */
public class SystemThreatRemoveDialog extends ArgumentFactory {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_continue);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onContinueClicked);

        initDialogView(view);
    }

    private void onContinueClicked(View view) {
        ActivityUtils.openAppSettingsIfSupported(getDetectedItem().getPackageName());
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antivirus_dialog_system_threat_remove;
    }

}
