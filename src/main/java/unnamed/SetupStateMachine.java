package unnamed;

/**
 * State machine of the restore wizard (SetupWizardFlow): restoring the settings, then the
 * progress step.
 */
public class SetupStateMachine extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        return new ScanSetupTask(this);
    }
}
