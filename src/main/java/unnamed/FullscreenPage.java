package unnamed;

public class FullscreenPage extends OnboardingNavigation
{
	public FullscreenPage(ActionContext presenter)
	{
		super(presenter);
	}

	@Override
	public boolean hasEmailNode()
	{
		return true;
	}
}
