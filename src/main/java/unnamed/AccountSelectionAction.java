package unnamed;

import android.os.Bundle;

/**
 * Onboarding step that opens the account creation page ("create_account"). The page hands the
 * entered email and password on as a KeyValuePair with RESULT_OK; an email handed to this step
 * fills the page's email field.
 */
public class AccountSelectionAction extends BaseStepActivity {
    @Override
    public void onEnter() {
        super.onEnter();
        // The page reads its fields from the arguments, so they are always given.
        Bundle args = new Bundle();
        if (getData() instanceof String) {
            args.putString("email", (String) getData());
        }
        showPage("create_account", args);
    }
}
