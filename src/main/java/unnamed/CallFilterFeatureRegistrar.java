/*
 * Opens the antiphishing page when the enabledChanged event parameter is true, otherwise the page
 * for enabling it.
 */
package unnamed;

public class CallFilterFeatureRegistrar implements FeatureModule3 {
    @Override
    public void open(Navigator registry) {
        if(EventBus3.getParams(BrowserEvent.enabledChanged).booleanValue()) {
            registry.openPage(new AntiphishingPage());
        }else {
            registry.openPage(new AntiphishingEnableFragment());
        }
    }
}
