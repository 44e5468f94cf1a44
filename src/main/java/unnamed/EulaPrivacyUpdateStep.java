/*
 * A step screen that sets its page id each time it is entered. When the step finishes with
 * RESULT_OK, it clears the LockStateController.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

public class EulaPrivacyUpdateStep extends BaseStepActivity {
    @Override
    public void onStepResult(int resultCode, @Nullable Object result) {
        super.onStepResult(resultCode, result);

        if (resultCode == Activity.RESULT_OK) {
            getRouter(LockStateController.class).clear();
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_EULA_AND_PRIVACY_UPDATE_STEP");
    }
}
