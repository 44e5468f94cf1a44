/*
 * Navigation page built on the remote config's fallback URL, enabled only while the page is
 * available, with WEB_RENEW as its component.
 */
package unnamed;

public class FeatureScreen extends NavigationPage {

    public FeatureScreen() {
        super(RemoteConfig.getInstance().fallbackUrl);
    }

    @Override
    public boolean isNavigationEnabled() {
        return isPageAvailable();
    }

    @Override
    public ValueHolder2 getComponent() {
        return LicenseActivationTypes.WEB_RENEW;
    }
}
