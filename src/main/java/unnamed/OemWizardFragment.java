/*
 * Builds the OEM setup wizard's pages on top of WizardFragment, with SetupNavigator as its state
 * machine. initSteps registers each page under a string key, and the license info page is created
 * by reflection from the home fragment class that ModuleRegistry reports. onEvent either
 * initializes ScopedActivity state or finishes the host activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * OEM navigator.
 */
public class OemWizardFragment extends WizardFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusViewModel5 statusViewModel5 = getViewModel(StatusViewModel5.class);
        // Every status emission registers the license info page again, in addition to the
        // registration in initSteps.
        statusViewModel5.getStatusLiveData().observe(this, this::onUserConsent);
    }

    /**
     * The emitted value is ignored; only the emission matters.
     */
    private void onUserConsent(ItemType3 param) {
        addLicenseInfoPage();
    }

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        return SetupNavigator.class;
    }

    @Override
    public void initSteps() {
        addPage("OEM_ACKNOWLEDGE_PAGE", StartupWizardEulaFragment::new);
        addPage("ID_USER_CONSENT", UserConsentPage::new);

        addPage("OEM_DETECTION_PROGRESS_PAGE", OemActivationProgressPage::new);
        addPage("OEM_PARTNER_SERVICE_ACTIVATION", OemEaFlowActivity::new);
        addPage("ID_SELECT_EMAIL_STEP", SelectEmailFragment::new);
        addPage("OEM_DEFAULT_PARTNER_OPERATIONS_PAGE", LicenseInfoFragment::new);

        // A lambda is used because this page is built through StartupPermissionPage.newInstance
        // with the STARTUP_WIZARD feature rather than a no-argument constructor.
        addPage("ID_STARTUP_PERMISSION_STEP", () -> StartupPermissionPage.newInstance(Feature.STARTUP_WIZARD));
        addLicenseInfoPage();

        addPage("ID_STARTUP_WIZARD_LICENSE_KEY_STEP", LicenseKeyWizardFragment::new);
    }

    @Override
    public void onEvent(int requestCode, Object eventObject) {
        // Any value other than Activity.RESULT_OK finishes the host activity.
        if (requestCode == Activity.RESULT_OK) {
            getViewModel(ScopedActivity.class).initializeState();
        } else {
            getActivity().finish();
        }
    }

    public final void addLicenseInfoPage() {
        ModuleRegistry cModuleRegistry = ServiceLocator2.getService(ModuleRegistry.class);
        final Class homeFragmentClass = cModuleRegistry.getHomeFragmentClass();
        // When ModuleRegistry reports no home fragment class, no license info page is registered.
        if (homeFragmentClass != null) {
            try {
                // The catch covers failures raised while addPage runs; the reflective construction
                // itself happens only when the supplier is invoked.
                addPage("OEM_LICENSE_INFO_PAGE",
                        () -> (Fragment) ReflectionHelper.newInstance(homeFragmentClass, null, null));
            } catch (Throwable tr) {
                Logger3.error(getClass(), tr);
            }
        }
    }
}
