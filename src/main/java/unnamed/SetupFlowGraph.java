/*
 * Wizard graph for setup: intro, then activation, then success, plus an error page that branches
 * off activation.
 */
package unnamed;

public class SetupFlowGraph extends BaseWizardPage
{
	public SetupFlowGraph(StateMachine navigator) {
		super(navigator);
    }

	@Override
	public void initSteps()
	{
		WizardStep EAIntro = new OemEaIntroPage();
		WizardStep EAEeula = new OemActivationPage();
		WizardStep EAProvisioning = new OemActivationSuccessPage();
		WizardStep Error = new OemErrorPage();

		setFirstStep(EAIntro);

		// Result -1 moves intro to activation and activation to success. Result 1 from activation
		// goes to the error page, and result 3 from there returns to activation.
		addStep(EAIntro, -1, EAEeula);
		addStep(EAEeula, -1, EAProvisioning);
		addStep(EAEeula, 1, Error);
		linkStepNext(Error, 3, EAEeula);

		linkBackResult(EAProvisioning, -1);
		linkBackResult(EAEeula, 3);
	}
}
