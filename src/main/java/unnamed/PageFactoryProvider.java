/*
 * Supplies ScreenFactory2's constructor as the activation step factory, so each invocation builds
 * a new instance.
 */
package unnamed;

public class PageFactoryProvider extends StartupWizardStepsBase {

	@Override
	public FragmentProvider activationStepFactory() {
		return ScreenFactory2::new;
	}
}
