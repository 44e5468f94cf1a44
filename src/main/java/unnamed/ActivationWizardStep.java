/*
 * On entry, runs the base entry steps first and then shows the page with id ID_ACTIVATION_STEP.
 */
package unnamed;

public class ActivationWizardStep extends BaseStepActivity {

    public ActivationWizardStep() {

    }

    @Override
    public void onEnter() {
        super.onEnter();

        showPage("ID_ACTIVATION_STEP");
    }
}
