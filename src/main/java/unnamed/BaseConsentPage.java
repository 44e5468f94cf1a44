package unnamed;

/**
 * Base of a form page of the new-GUI activation wizard, such as ConsentSettingsScreen (the
 * registration attributes and consents the licence server asks for, BillingFeature
 * registrationAttrsRequired, shown at RegisterStepNames.REGISTER_ATTRIBUTES). Written from that
 * page's calls: as the other wizard pages (SupportFragmentBase, ActivationBaseFragment) its wizard
 * comes through handleEvent and its events go there (proceed); its content is the form
 * (getSettings); its title is a resource (setTitleId); button clicks of the form arrive as onAction;
 * the request counts as done once the form holds every asked-for value (isRequestSucceeded).
 */
public abstract class BaseConsentPage extends SupportFragmentBase {

    /**
     * The page's presenter, made when the page is entered; a page that builds none returns null.
     */
    public abstract Object createPresenter();

    /**
     * The form shown as the page's content.
     */
    public abstract FormPageBase getSettings();

    @Override
    public void onEnter(NavigableScreen screen) {
        createPresenter();
        super.onEnter(screen);
    }

    @Override
    public ContentFragment2 getHostState() {
        return getSettings();
    }

    /**
     * Clicks of the page and its form (ActionListener) go to onAction.
     */
    @Override
    public void onActionSelected(int actionId) {
        onAction(actionId);
    }

    /**
     * An action id of the page (a button of the form); the base passes it to the page's own
     * handling (WizardPage).
     */
    public void onAction(int actionId) {
        super.onActionSelected(actionId);
    }

    public void setTitleId(int titleId) {
        getScreen().setTitle(ResourceHelper.getString(titleId));
    }

    /**
     * The form held every asked-for value when it was sent (its submit state).
     */
    public boolean isRequestSucceeded() {
        return getSettings().isSubmitEnabled();
    }

    /**
     * Moves the wizard on with the event; without a wizard the page closes itself.
     */
    public void proceed(AnalyticsEvent event) {
        if (hasListener()) {
            dispatchEvent(event);
        } else {
            closePage();
        }
    }
}
