/*
 * Registers the startup wizard's pages under fixed IDs, leaves only the activation page to
 * subclasses, and handles the wizard's result. RESULT_OK initializes the shared
 * StateProvidingFragment view model; any other code finishes the host activity.
 */
package unnamed;

import android.app.Activity;

public abstract class StartupWizardStepsBase extends WizardFragment {
    @Override
    public void initSteps() {
        addPage("ID_ACCEPT_EULA_STEP", StartupWizardEulaFragment::new);
        addPage("ID_GOOGLE_AUTO_RESTORE_STEP", RestoreDataFragment::new);
        addPage("ID_SECURITY_PRODUCTS_DETECTION", ApplicationConflictFragment::new);
        addPage("ID_USER_CONSENT", UserConsentPage::new);
        addPage("ID_SHOW_EULA_STEP", ShowEulaFragment::new);
        // A lambda because this page needs the STARTUP_WIZARD feature argument.
        addPage("ID_STARTUP_PERMISSION_STEP", () ->
                StartupPermissionPage.newInstance(Feature.STARTUP_WIZARD));
        addPage("ID_EMUI_ROM_HUAWEI_PROTECTED", MiuiRomSupportFragment::new);
        // Sits just before the finished step; activationStepFactory is called anew each time
        // initSteps runs.
        addPage("ID_ACTIVATION_STEP", activationStepFactory());
        addPage("ID_STARTUP_WIZARD_FINISHED_STEP", WizardFinishedPage::new);
    }

    /**
     * Called from initSteps and must return the provider for the activation step.
     */
    public abstract FragmentProvider activationStepFactory();


    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return StateProvidingFragment.class;
    }

    @Override
    public void onEvent(int resultCode, Object data) {
        if (Activity.RESULT_OK == resultCode) {
            final StateProvidingFragment mainViewModel = getViewModel(StateProvidingFragment.class);
            mainViewModel.initializeState();

        } else {
            getHostActivity().finish();
        }
    }
}
