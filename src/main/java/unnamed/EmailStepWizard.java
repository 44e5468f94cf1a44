/*
 * Startup wizard that adds an email-selection page after the base steps and supplies
 * ExecutorPageFactory as the activation step factory.
 */
package unnamed;

public class EmailStepWizard extends StartupWizardStepsBase {

    @Override
    public void initSteps() {
        super.initSteps();

        addPage("ID_SELECT_EMAIL_STEP",
                SelectEmailFragment::new);
    }

    @Override
    public FragmentProvider activationStepFactory() {
        return ExecutorPageFactory::new;
    }
}
