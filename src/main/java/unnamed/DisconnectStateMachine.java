/*
 * Wires the disconnect wizard's four steps together by integer result codes.
 */
package unnamed;

public class DisconnectStateMachine extends BaseWizardPage
{
	//--- Constructor
	public DisconnectStateMachine(StateMachine context) {
		super(context);
	}

	//--- BaseWizardPage
	//-----------------------------------------------------
	@Override
	public void initSteps()
	{
		InitialStep initial = new InitialStep("disconnect");
		DisconnectingStep disconnecting = new DisconnectingStep();
		FailedStep failed = new FailedStep("disconnecting_failed");
		FinishedStep finished = new FinishedStep();

		setFirstStep(initial);
		// Result -1 from initial starts disconnecting; from disconnecting, 0 returns to initial,
		// -1 finishes and -100 fails; failed returns to initial on 0 or 3; finished links results
		// -1 and 0 back.
		addStep(initial, -1, disconnecting);
		linkStepNext(disconnecting, 0, initial);
		addStep(disconnecting, -1, finished);
		addStep(disconnecting, -100, failed);
		linkStepNext(failed, 0, initial);
		linkStepNext(failed, 3, initial);
		linkBackResult(finished, -1);
		linkBackResult(finished, 0);
	}
}
