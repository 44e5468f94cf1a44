package unnamed;

/**
 * Page name keys.
 */
public interface WizardPageNames {
    /**
     * Interface constants. Changing a value changes every lookup that uses it.
     */
    String wizardPageName = "wizard_page";
    String stepPageName = "step_page";
}
