/*
 * Shows a disconnected-device layout with a single OK button in the bottom bar; tapping it closes
 * the page with Activity.RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("MyEset disconnected")
public class MyEsetDisconnectedPage extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {
    private void onOkClicked(View v) {
        dismissWithResult(Activity.RESULT_OK);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.myeset_device_disconnected_page;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_ok);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(v -> onOkClicked(v));

        LocaleUtils.refreshView(view);
    }
}
