/*
 * Wizard driven by SetupStateMachine with two pages, ID_RESTORE_SETTINGS_STEP then
 * ID_PROGRESS_STEP, registered in that order.
 */
package unnamed;

/**
 * Wizard flow for SetupWizard
 */
public class SetupWizardFlow extends WizardFragment {

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return SetupStateMachine.class;
    }

    @Override
    public void initSteps() {
        addPage("ID_RESTORE_SETTINGS_STEP", RestoreDataFragment::new);
        addPage("ID_PROGRESS_STEP", WaitingPage::new);
    }

    /**
     * wizardId and data are ignored; every event finishes the host activity when there is one and
     * then executes labelKey.
     */
    @Override
    public void onEvent(int wizardId, Object data) {
        if (getHostActivity() != null) {
            getHostActivity().finish();
        }
        EventBus3.execute(SettingsKeys8.labelKey);
    }
}
