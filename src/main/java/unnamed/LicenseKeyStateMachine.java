package unnamed;

/**
 * The state machine of the licence key wizard (LicenseKeyWizardFragment) that ends on the activation
 * finished page: the flow of DefaultWizardPage as it is. PopupFactory is the one without that page.
 */
public class LicenseKeyStateMachine extends StateMachine {
    @Override
    public BaseWizardPage createPage() {
        return new DefaultWizardPage(this);
    }
}
