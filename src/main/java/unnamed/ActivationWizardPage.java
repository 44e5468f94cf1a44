/*
 * Registers five wizard pages under string ids and sends results, cancellation, dismissal and back
 * presses through PresenterBridge, passing itself as the host. Step events from onEvent take the
 * same route as deliverResult.
 */
package unnamed;

public abstract class ActivationWizardPage extends WizardFragment implements PageHost {

	@Override
	public Class<? extends StateMachine> getStateMachineClass() {
		return ComponentFragment.class;
	}

	@Override
	public void initSteps() {
		addPage("ID_SHOW_AUTOMATIC_ACTIVATION_WIZARD", ActivationWizard::new);
		// createLicenseStep is called at this point, while the other pages are passed as
		// constructor references, so a subclass must return a usable provider by the time
		// initSteps runs.
		addPage("ID_STARTUP_WIZARD_LICENSE_STEP", this.createLicenseStep());
		addPage("ID_STARTUP_WIZARD_LICENSE_KEY_STEP", LicenseKeyWizardFragment::new);
		addPage("ID_TRIAL_ACTIVATION_STEP", TrialActivationPage::new);
		addPage("ID_ACTIVATION_STEP", ActivationStepFragment::new);
	}

	@Override
	public void onEvent(int step, Object value) {
		// Step changes go out through the same path as deliverResult.
		this.deliverResult(step, value);
	}

	@Override
	public boolean isCancelable() {
		return PresenterBridge.hasPresenter(this);
	}

	@Override
	public void dismissWithResult(int key) {
		PresenterBridge.dismissWithResult(this, key);
	}

	@Override
	public void cancel() {
		PresenterBridge.cancel(this);
	}

	/**
	 * Subclasses provide the license step. It is called only from initSteps.
	 */
	public abstract FragmentProvider createLicenseStep();

	@Override
	public void deliverResult(int key, Object value) {
		PresenterBridge.deliverResult(this, key, value);
	}

	@Override
	public int getContainerId() {
		return com.quanorix.ems2.tele2.R.id.activation_page_wizard;
	}

	@Override
	public boolean handleBackPressed() {
		return PresenterBridge.handleBackPressed(this);
	}
}
