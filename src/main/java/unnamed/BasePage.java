package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Welcome page of the account connect wizards (WelcomeWizard's "welcome", shown by WelcomeStep;
 * AntitheftMyAccountConnectPage gives the anti-theft text through getLayoutId). Its two buttons are
 * the two ways OnboardingNavigation.linkLoginFlow links from the welcome step: log in (result 5)
 * and create an account (result 6).
 */
public class BasePage extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {
    public static final int RESULT_LOG_IN = 5;
    public static final int RESULT_CREATE_ACCOUNT = 6;

    /**
     * @return the layout of the page's text, above the buttons
     */
    public int getLayoutId() {
        return R.layout.myeset_welcome_page;
    }

    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.myeset_actionbar_title);
        EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.setRightButtonText(R.string.myeset_log_in);
        bottomBar.setRightClickListener(v -> dismissWithResult(RESULT_LOG_IN));
        bottomBar.setLeftButtonText(R.string.myeset_create_account);
        bottomBar.setLeftClickListener(v -> dismissWithResult(RESULT_CREATE_ACCOUNT));

        LocaleUtils.refreshView(view);
    }
}
