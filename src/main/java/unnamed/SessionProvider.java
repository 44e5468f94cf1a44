/*
 * A StateMachine whose page is always a new FullscreenPage bound to itself.
 */
package unnamed;

public class SessionProvider extends StateMachine {
	@Override
	public BaseWizardPage createPage() {
		return new FullscreenPage(this);
	}
}
