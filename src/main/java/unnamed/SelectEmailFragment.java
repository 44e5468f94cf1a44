package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

/**
 * Wizard page that asks for the user's email address: Next opens the system account chooser, and
 * the chosen account name is the page's RESULT_OK data (SelectEmailStep stores it).
 */
public class SelectEmailFragment extends StartupWizardPage {
    /** Request code of the account chooser. */
    public static final int REQUEST_CHOOSE_ACCOUNT = 1;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTitleView().setText(R.string.startup_wizard_select_email);
        getDescriptionView().setText(R.string.startup_wizard_select_email_description);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_next);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.permission_back);
    }

    @Override
    public void onRightAction() {
        Intent chooser = ServiceLocator2.getModule(GoogleAccountManager.class).createAccountChooserIntent();
        startActivityForResult(chooser, REQUEST_CHOOSE_ACCOUNT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser leaves the page open.
        if (requestCode == REQUEST_CHOOSE_ACCOUNT && resultCode == Activity.RESULT_OK && data != null) {
            String accountName = ServiceLocator2.getModule(GoogleAccountManager.class)
                    .getAuthAccountFromResult(new ActivityResult(requestCode, resultCode, data));
            deliverResult(Activity.RESULT_OK, accountName);
        }
    }
}
