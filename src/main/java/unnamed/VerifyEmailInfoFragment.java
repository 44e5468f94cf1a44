/*
 * Information page with a title and a right-hand bottom button; pressing the button dismisses the
 * page with Activity.RESULT_OK through closeScreen.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

@AnalyticsName("MyPortal - verify email info")
@FirstDive("MyPortal - verify email info")
public class VerifyEmailInfoFragment extends PageCommonFragment implements PageHost, ActionBarProvider,
        BottomBarHost {

    /**
     * The clicked view is not used; any click closes the screen with RESULT_OK.
     */
    private void onUnderstandClicked(View originView) {
        closeScreen();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both casts assume the host supplies an EmsActionBar and an EmsButtonsBottomBar;
        // otherwise a ClassCastException is thrown.
        EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setTitle(R.string.myeset_actionbar_title);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(
                R.string.myeset_understand);

        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onUnderstandClicked);

        LocaleUtils.refreshView(view);
    }

    public void closeScreen() {
        dismissWithResult(Activity.RESULT_OK);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.myeset_verify_email_info_page;
    }
}
