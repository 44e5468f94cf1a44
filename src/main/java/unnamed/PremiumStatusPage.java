/*
 * Reports and toggles reporting through RatingModule. While premium is disabled, the state is
 * always ReportMode.NONE, whereas enable and disable ignore that flag.
 */
package unnamed;

public class PremiumStatusPage extends ComponentBase
{

	public ReportMode getActivationState()
	{
		return isPremiumEnabled() ?
			   getRouter( RatingModule.class ).getReportMode() :
			   ReportMode.NONE;
	}

	public boolean isPremiumEnabled()
	{
		return getViewModel2( ModuleProvider2.class ).execute( ProductConfigModule.PREMIUM_ENABLED );
	}

	public void enableFeature()
	{
		getRouter( RatingModule.class ).enableReporting();
	}

	public void disableFeature()
	{
		getRouter( RatingModule.class ).disableReporting();
	}

}
