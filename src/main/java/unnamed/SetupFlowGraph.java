package unnamed;

public class SetupFlowGraph extends BaseWizardPage
{
	public SetupFlowGraph(StateMachine navigator) {
		super(navigator);
    }

	@Override
	public void buildGraph()
	{
		// The flow starts at the intro and then goes to the activation page.
		WizardPage EAIntro = new OemEaIntroPage();
		WizardPage EAEeula = new OemActivationPage();
		WizardPage EAProvisioning = new OemActivationSuccessPage();
		WizardPage Error = new OemErrorPage();

		setStartPage(EAIntro);

		// From the activation page, -1 goes to success, 1 goes to error and 3 finishes.
		addTransition(EAIntro, -1, EAEeula);
		addTransition(EAEeula, -1, EAProvisioning);
		addTransition(EAEeula, 1, Error);
		// The error page returns to activation on 3.
		addReturnTransition(Error, 3, EAEeula);

		addFinish(EAProvisioning, -1);
		addFinish(EAEeula, 3);
	}
}
