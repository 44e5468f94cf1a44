package unnamed;

/**
 * Opens the first page of the main activity while the application has no licence yet: the
 * startup wizard.
 */
public class StartPageLauncher {

    public void launch(Navigator navigator) {
        navigator.openPage(new StartupWizardSteps());
    }
}
