package unnamed;

/**
 * Navigation that a wizard hands to its current page: the page moves the wizard on by
 * dispatching events to it.
 */
public interface Navigator2 {

    WizardPage getWizard();

    ConfigSource2 getNavigationState();

    /**
     * @return a new navigator on the same wizard, for a nested page
     */
    Navigator2 createChild();

    BaseDialogFragment getNavigatorInterpreter();

    void goBack();

    void dispatch(ItemInfo event);

    /**
     * @return the last event of the wizard
     */
    ItemInfo getEvent();
}
