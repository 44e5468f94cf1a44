/*
 * On entry, after the base step runs, this shows the subscription step page.
 */
package unnamed;

public class StartupWizardSubscriptionEvent extends BaseStepActivity
{
	@Override
	public void onEnter()
	{
		super.onEnter();
		showPage("ID_STARTUP_WIZARD_SUBSCRIPTION_STEP");
	}
}
