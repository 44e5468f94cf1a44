/*
 * Registers the startup wizard's pages, each under a string step ID paired with a factory that
 * builds its fragment, and reports ScopedActivity as the state machine class. initSteps adds the
 * fixed pages first. It then adds one step whose fragment class comes from ModuleRegistry at run
 * time, and finally the license key page. onEvent either reinitializes the ScopedActivity view
 * model or finishes the host activity, depending on the event id.
 */
package unnamed;

import androidx.fragment.app.Fragment;

public class StartupWizardSteps extends WizardFragment {
    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return ScopedActivity.class;
    }

    @Override
    public void initSteps() {
        addPage("ID_ACCEPT_EULA_STEP", StartupWizardEulaFragment::new);
        addPage("ID_GOOGLE_AUTO_RESTORE_STEP", RestoreDataFragment::new);
        addPage("ID_SECURITY_PRODUCTS_DETECTION", ApplicationConflictFragment::new);
        addPage("ID_USER_CONSENT", UserConsentPage::new);
        addPage("ID_SHOW_EULA_STEP", ShowEulaFragment::new);
        // The permission page is built through newInstance with Feature.STARTUP_WIZARD instead of
        // a constructor reference.
        addPage("ID_STARTUP_PERMISSION_STEP", () -> StartupPermissionPage.newInstance(Feature.STARTUP_WIZARD));
        addPage("ID_EMUI_ROM_HUAWEI_PROTECTED", MiuiRomSupportFragment::new);
        addPage("ID_SELECT_EMAIL_STEP", SelectEmailFragment::new);
        addPage("ID_MYESET_CONNECT_STEP", AccountActivationFragment::new);
        // the same factory serves both the Amazon user id and the activation step
        FragmentProvider activationStepFactory = WaitingPage::new;
        addPage("ID_AMAZON_USER_ID_STEP", activationStepFactory);
        addPage("ID_ERROR_AMAZON_USER_ID_STEP", AmazonUserIdErrorPage::new);

        addPage("ID_ERROR_ACTIVATION_PAGE", ActivationErrorPage::new);
        addPage("ID_TRIAL_STEP", StartupWizardThankYouPage::new);
        addPage("ID_TRIAL_ACTIVATION_STEP", TrialActivationPage::new);
        addPage("ID_ACTIVATION_STEP", activationStepFactory);
        addPage("ID_REGISTRATION_ATTRIBUTES_EDIT_PAGE", RegistrationAttributesPage::new);

        addPage("ID_STARTUP_WIZARD_FINISHED_STEP", WizardFinishedPage::new);
        addPage("ID_STARTUP_WIZARD_ENABLE_FIRST_SCAN_STEP", StartupWizardScanPage::new);
        addPage("ID_STARTUP_WIZARD_TRIAL_OFFER_PAGE", TrialOfferPage::new);
        addPage("ID_STARTUP_WIZARD_TRIAL_OFFER_EIS_PAGE", TrialOfferWizardPage::new);
        addPage("ID_STARTUP_WIZARD_SUBSCRIPTION_STEP", PremiumLandingFragment::new);

        // Registered just before the license key step; when ModuleRegistry has no home fragment
        // class, ID_STARTUP_WIZARD_LICENSE_STEP is never added.
        registerLicenseStep();

        addPage("ID_STARTUP_WIZARD_LICENSE_KEY_STEP", LicenseKeyWizardFragment::new);
    }

    @Override
    public void onEvent(int id, Object output) {
        // -1 completes the wizard, anything else finishes the activity
        if (id == -1) {
            // getViewModel is called with the same class that getStateMachineClass returns.
            getViewModel(ScopedActivity.class).initializeState();
        } else {
            getHostActivity().finish();
        }
    }

    public final void registerLicenseStep() {
        ModuleRegistry registry = ServiceLocator2.getService(ModuleRegistry.class);
        Class<? extends Fragment> homeClass = registry.getHomeFragmentClass();
        if (homeClass != null) {
            try {
                // The lambda runs later, each time the page is built, so createInstance runs
                // outside this try; the catch covers only the registration itself.
                addPage("ID_STARTUP_WIZARD_LICENSE_STEP", () ->
                        (Fragment) ReflectionHelper.createInstance(homeClass, null, null));
            } catch (Throwable t) {
                Logger3.error(getClass(), t);
            }
        }
    }
}
