/*
 * Wires the antitheft-disable wizard. The input step leads on result -1 to the operation screen,
 * which leads on -100 to the error step. Result -1 is the operation's back result. The error step
 * returns to the start on results 3 and 0, and 0 is also its back result.
 */
package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

/*
 * Flow disabling antitheft.
 */
@AnalyticsName("Antitheft_Disable")
public class AntitheftDisableAction extends BaseWizardPage
{
	public AntitheftDisableAction(StateMachine host) {
		super(host);
	}

	@Override
	public void initSteps() {
		InitialStep startState = new InitialStep("antitheft_input_data");
		AntitheftOperationScreen operation = new AntitheftOperationScreen();
		FailedStep error = new FailedStep("antitheft_operation_error");

		setFirstStep(startState);
		
		addStep(startState, -1, operation);
		addStep(operation, -100, error);
		
		linkBackResult(operation, -1);
		
		// Allow to return to start screen in case of error
		linkStepNext(error, 3, startState);
		
		linkStepNext(error, 0, startState);
		linkBackResult(error, 0);
	}
}
