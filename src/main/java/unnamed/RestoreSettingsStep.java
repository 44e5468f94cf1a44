package unnamed;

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
}
