package unnamed;

public class RestoreSettingsStep extends BaseStepActivity {

    @Override
    public boolean isStepAvailable() {
        // The step is offered only when the pending-restore query returns a non-null result.
        return CommandQueries.query(BackupCommands.pendingRestore).getResult() != null;
    }

    @Override
    public void onStepEntered() {
        super.onStepEntered();
        goToStep("ID_RESTORE_SETTINGS_STEP");
    }
}
