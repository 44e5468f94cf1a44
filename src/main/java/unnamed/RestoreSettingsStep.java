package unnamed;

import android.app.Activity;

import androidx.annotation.Nullable;

public class RestoreSettingsStep extends BaseStepActivity {

    @Override
    public boolean shouldShow() {
        // The step is offered only when the pending-restore query returns a non-null result.
        return EventBus3.createTask(BackupCommands.pendingRestore).getResult() != null;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("ID_RESTORE_SETTINGS_STEP");
    }

    /**
     * The page (RestoreDataFragment) answers 1 to restore and -1 to skip; the restore flow
     * (ScanSetupTask) goes on to the restore with RESULT_OK and ends with RESULT_CANCELED.
     */
    @Override
    public void onStepResult(int resultCode, @Nullable Object data) {
        sendResult(resultCode == 1 ? Activity.RESULT_OK : Activity.RESULT_CANCELED, data);
    }
}
