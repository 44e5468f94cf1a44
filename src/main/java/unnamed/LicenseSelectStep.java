package unnamed;

import java.util.List;

/**
 * Licence list wizard step (DefaultWizardNavigator) that shows the account's licences handed on by
 * LicenseListStep on the "select_licence" page (LicenseSelectPage): the chosen licence comes back
 * with 10, skipping with -1.
 */
public class LicenseSelectStep extends BaseStepActivity {

    @Override
    @SuppressWarnings("unchecked")
    public void onEnter() {
        super.onEnter();
        showPage("select_licence", LicenseSelectPage.createArguments((List<LicenseInfo3>) getData()));
    }
}
