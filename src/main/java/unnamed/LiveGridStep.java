/*
 * A step shown only while the stored liveGridFeedbackEnabled setting is exactly FALSE; null or
 * TRUE hides it. An OK result stores whether the returned data is Boolean.TRUE, so null or any
 * other object stores false.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

public class LiveGridStep extends BaseStepActivity {

    @Override
    public void onStepResult(int resultCode, @Nullable Object data) {
        super.onStepResult(resultCode, data);
        if (shouldShow() && resultCode == Activity.RESULT_OK) {
            SettingsAccess2.putValue(AntivirusSettings2.liveGridFeedbackEnabled, Boolean.TRUE.equals(data));
        }
    }

    @Override
    public boolean shouldShow() {
        return Boolean.FALSE.equals(SettingsAccess2.getValue(AntivirusSettings2.liveGridFeedbackEnabled));
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("ID_LIVE_GRID_ENABLED_STEP");
    }
}
