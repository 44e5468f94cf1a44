/*
 * Wizard page base that stores the Navigator2 passed to handleEvent and forwards items to it.
 * closeSelf dispatches NEXT when a navigator is set and otherwise closes the page itself.
 */
package unnamed;

public abstract class SupportFragmentBase extends WizardPage implements EventHandler  {
    public Navigator2 listener;

    @Override
    public boolean canHandle(ItemInfo item) {
        return true;
    }

    @Override
    public void handleEvent(Navigator2 result) {
        listener = result;
    }

    public Navigator2 getListener() {
        return listener;
    }

    public void dispatchEvent(ItemInfo item) {
        // Reading the field once into a local lets the null check and the call see the same
        // object.
        Navigator2 wizard = listener;
        if (wizard != null) {
            wizard.dispatch(item);
        }
    }

    public boolean hasListener() {
        return listener != null;
    }

    public void closeSelf() {
        if (hasListener()) {
            dispatchEvent(AnalyticsEvent.NEXT);
        } else {
            closePage();
        }
    }
}
