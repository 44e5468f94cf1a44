/*
 * Hosts the license-key wizard. It registers page ids with factories that build each page, picks
 * the state machine from its arguments, and routes results, cancellation and back presses through
 * PresenterBridge. The entry page receives the stored license key and auto-activation flag. The
 * flag is then cleared in this fragment's own arguments, so a later rebuild of that page does not
 * activate again.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class LicenseKeyWizardFragment extends WizardFragment implements PageHost {

    private static final String ARGUMENTS_AUTOMATIC_ACTIVATION_EXECUTE = "ARGUMENTS_AUTOMATIC_ACTIVATION_EXECUTE";
    private static final String ARGUMENTS_LICENSE_KEY = "ARGUMENTS_LICENSE_KEY";
    private static final String SHOW_ACTIVATION_FINISHED_STEP_KEY = "SHOW_ACTIVATION_FINISHED_STEP_KEY";

    /**
     * The same bundle layout serves this fragment and the activation page it creates; a null key
     * is stored as given.
     */
    public static Bundle createArguments(boolean z, @Nullable String str) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENTS_LICENSE_KEY, str);
        bundle.putBoolean(ARGUMENTS_AUTOMATIC_ACTIVATION_EXECUTE, z);
        return bundle;
    }

    private Fragment createLicenseKeyFragment() {
        // A key that is absent or stored as null reads back as an empty string.
        String string = requireArguments().getString(ARGUMENTS_LICENSE_KEY, "");
        boolean z = requireArguments().getBoolean(ARGUMENTS_AUTOMATIC_ACTIVATION_EXECUTE, false);
        LicenseKeyActivationPage licenseKeyActivationPage = new LicenseKeyActivationPage();
        licenseKeyActivationPage.setArguments(createArguments(z, string));
        // The flag was already copied into the new page's arguments, so clearing it here affects
        // only pages built later.
        Bundle C0 = requireArguments();
        // the automatic activation is executed only once
        C0.putBoolean(ARGUMENTS_AUTOMATIC_ACTIVATION_EXECUTE, false);
        setArguments(C0);
        return licenseKeyActivationPage;
    }

    private Fragment createUpgradeFragment() {
        return LicenseFactory.createLicense(getViewModel(ModuleLookup.class).getDeviceModule());
    }

    @Override
    public Class<? extends StateMachine> getStateMachineClass() {
        // A missing key defaults to true, so LicenseKeyStateMachine is used unless the flag was
        // explicitly stored as false; createArguments never stores it.
        return requireArguments().getBoolean(SHOW_ACTIVATION_FINISHED_STEP_KEY, true) ? LicenseKeyStateMachine.class : PopupFactory.class;
    }

    @Override
    public void initSteps() {
        addPage("ID_ENTER_LICENSE_KEY", () -> createLicenseKeyFragment());
        addPage("ID_ACTIVATION_STEP", WaitingPage::new);
        // The page reads the attributes from RegistrationAttributesModel each time it is built.
        addPage("ID_REGISTRATION_ATTRIBUTES_EDIT_PAGE", RegistrationAttributesPage::new);
        addPage("ID_ERROR_ACTIVATION_PAGE", ActivationErrorPage::new);
        addPage("ID_ACTIVATION_FINISHED_PAGE", WizardFinishedPage::new);
        // This id is the same string LeakedLicenseStep passes to showPage.
        addPage("ID_LEAKED_LICENSE_PAGE", LicenseOveruseFragment::new);
        // The upgrade page is produced by LicenseFactory from the device module held by the shared
        // ModuleLookup view model.
        addPage("ID_UPGRADE_TO_PREMIUM_PAGE", () -> createUpgradeFragment());
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
    }

    @Override
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public int getContainerId() {
        return com.quanorix.ems2.tele2.R.id.license_key_wizard_container;
    }

    @Override
    public void deliverResult(int i, Object obj) {
        PresenterBridge.deliverResult(this, i, obj);
    }

    @Override
    public void onEvent(int i, Object obj) {
        // With no step presenter attached there is nobody to receive the result, so it is dropped
        // and getNavigator().getPageState().popBackStack() runs instead.
        if (hasPresenter()) {
            deliverResult(i, obj);
        } else {
            getNavigator().getPageState().popBackStack();
        }
    }

    @Override
    public void dismissWithResult(int i) {
        PresenterBridge.dismissWithResult(this, i);
    }
}
