/*
 * An OnboardingNavigation on the given StateMachine that always reports an email node.
 */
package unnamed;

public class FullscreenPage extends OnboardingNavigation
{
	public FullscreenPage(StateMachine presenter)
	{
		super(presenter);
	}

	@Override
	public boolean hasEmailNode()
	{
		return true;
	}
}
