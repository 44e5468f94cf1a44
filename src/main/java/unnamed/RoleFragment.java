/*
 * Standalone wizard page that launches the role request intent supplied by RoleHelper for the role
 * in its arguments as soon as it is created, and then closes itself with an OK result when that
 * request returns. Its role and layout come from the bundle built by newInstance. The bottom bar
 * buttons are hidden, a visible back button navigates back, and the right action opens the role
 * request again.
 */
package unnamed;

import android.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

public class RoleFragment extends StartupWizardPage {
    public String role;

    public static RoleFragment newInstance(String role, @LayoutRes int layoutRes) {
        RoleFragment roleFragment = new RoleFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_ROLE", role);
        bundle.putInt("KEY_LAYOUT", layoutRes);
        roleFragment.setArguments(bundle);
        return roleFragment;
    }

    @LayoutRes
    public final int getRoleLayout() {
        // requireArguments throws when the fragment has no arguments; a bundle without KEY_LAYOUT
        // gives 0.
        return requireArguments().getInt("KEY_LAYOUT");
    }

    public final void hideBottomBarButtons() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonVisible(false);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonVisible(false);
    }

    public final void openRoleScreen() {
        // Request code 2048 is what onActivityResult matches to recognise this request.
        startActivityForResult(SharedInstanceHolder.getInstance().getModule(RoleHelper.class).getRoleRequestIntent(role), 2048);
    }

    @Override
    public int getContentLayout() {
        return getRoleLayout();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        hideBottomBarButtons();
        if (isBackButtonVisible()) {
            ((EmsActionBar) getContainer()).getBackButton().setOnClickListener(clickedView -> onRightClick(clickedView));
        }
        LocaleUtils.refreshView(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2048) {
            // Any result code from the role screen, including a cancel, dismisses the page with
            // RESULT_OK.
            dismissWithResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The role must be read before openRoleScreen, which passes it to the intent builder.
        this.role = requireArguments().getString("KEY_ROLE");
        openRoleScreen();
    }

        public boolean isStandalonePage() {
        return true;
    }

    private void onRightClick(View view) {
        navigateBack();
    }

    @Override
    public void onRightAction() {
        openRoleScreen();
    }
}
