/*
 * Setup step shown only when the stored module settings are enabled. It tags its page id, and on
 * an OK result carrying data it stores the returned string as the Google account name before
 * passing the result to the base class.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

public class SelectEmailStep extends BaseStepActivity implements ComponentProvider4 {

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_SELECT_EMAIL_STEP");
    }

    @Override
    public boolean shouldShow() {
        ModuleStorageKey storage = ServiceLocator2.get(ModuleStorageKey.class);
        return storage.getSettings().isEnabled();
    }

    @Override
    public void onStepResult(int resultCode, @Nullable final Object data) {
        // data must be a String here; any other type makes the cast throw ClassCastException.
        if (resultCode == Activity.RESULT_OK && data != null) {
            final String email = (String) data;
            getPresenter(GoogleAccountManager.class).setStoredAccountName(email);
        }
        super.onStepResult(resultCode, data);
    }
}
