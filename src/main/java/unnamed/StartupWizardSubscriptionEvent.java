package unnamed;

public class StartupWizardSubscriptionEvent extends BaseStepActivity
{
	@Override
	public void onTrack()
	{
		// Base tracking runs first, then the subscription step is recorded.
		super.onTrack();
		trackStep("ID_STARTUP_WIZARD_SUBSCRIPTION_STEP");
	}
}
