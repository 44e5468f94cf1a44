package unnamed;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;

@AnalyticsName ("Step 5 - Grant overlay permission")
public class GrantOverlayPermissionStep extends BaseStepActivity
{
	// True unless the overlay step exists, applies, and is not yet granted. A missing component
	// counts as satisfied.
	public final boolean isStepSatisfied()
	{
		boolean overlaysAreNotRequired = true;
		OverlayPermissionStep2 step2 = getRouter(OverlayPermissionStep2.class);
		if (step2 != null)
		{
			if (step2.isRequired() && !step2.isGranted())
			{
				overlaysAreNotRequired = false;
			}
		}

		return overlaysAreNotRequired;
	}

	@Override
    public boolean shouldShow() {
        return !shouldSkip();
    }

   
	public boolean shouldSkip()
	{
		return isStepSatisfied();
	}

	@Override
	public void onEnter()
	{
		super.onEnter();
		showPage("antitheft_grant_overlay_permission");
	}
}
