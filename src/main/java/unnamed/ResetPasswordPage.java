package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.ems.antitheft.newgui.devicelock.EnterUnlockCodePageComponent;
import com.quanorix.ems.antitheft.newgui.devicelock.ResetPasswordPageComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.AsyncPageComponent;

/**
 * The anti-theft "forgotten password" page as a page of the app (debug menu), in the form its
 * arguments ask for: online, the password reset page of the lock screen
 * (ResetPasswordPageComponent); offline, the unlock code entry (EnterUnlockCodePageComponent).
 * The lock screen makes the same choice (DeviceLockView: isPasswordResetAvailable).
 */
public class ResetPasswordPage extends PageCommonFragment implements ActionBarProvider {
    public static final String ARG_ONLINE = "RESET_PASSWORD_ONLINE";

    public static Bundle createArguments(boolean online) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_ONLINE, online);
        return args;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.lock_forgotten_password);

        AsyncPageComponent page = requireArguments().getBoolean(ARG_ONLINE)
                ? new ResetPasswordPageComponent(requireContext())
                : new EnterUnlockCodePageComponent(requireContext());
        // The component binds to this page's lifecycle only with an id of its own.
        page.setId(View.generateViewId());
        ((ViewGroup) view.findViewById(R.id.reset_password_page_content)).addView(page);
        page.loadLayoutAsync(this);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.reset_password_page;
    }
}
