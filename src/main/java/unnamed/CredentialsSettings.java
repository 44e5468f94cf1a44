package unnamed;

import android.content.Context;

/**
 * Implements settings management of authentication credentials.
 * <p>
 * Credentials are stored in secured storage.
 */
public class CredentialsSettings implements ComponentProvider4 {

    /**
     * Deletes the password from secured storage.
     */
    public void clearCredentials() {
        // Only the password is removed. The username stays stored, so loadCredentials returns null
        // until a new password is saved.
        PropertyStoreAdapter securedData = getViewModel2(PropertyStoreAdapter.class);
        securedData.reset(AppSettings2.ecpCurrentAssociationPassword);
    }

    /**
     * Loads authentication credentials from secured storage.
     * <p>
     * Returns null if username or password is blank.
     */
    public Credentials loadCredentials() {
        PropertyStoreAdapter securedData = getViewModel2(PropertyStoreAdapter.class);
        String usernameString = securedData.get(AppSettings2.ecpUsername);
        String passwordString = securedData.get(AppSettings2.ecpCurrentAssociationPassword);

        // Both values must be non-blank. A stored username with a cleared or empty password gives
        // null, never partial credentials.
        if (!StringUtils2.isBlank(usernameString) && !StringUtils2.isBlank(passwordString)) {
            return new Credentials(usernameString, passwordString, true);
        }
        return null;
    }

    /**
     * Saves authentication credentials to secured storage.
     * <p>
     * Invalid credentials are stored with an empty password.
     */
    public void saveCredentials(Credentials credentials) {
        PropertyStoreAdapter securedData = getViewModel2(PropertyStoreAdapter.class);
        // The username is written even when the credentials are invalid.
        securedData.put(AppSettings2.ecpUsername, credentials.getUsername());

        if (credentials.isValid()) {
            securedData.put(AppSettings2.ecpCurrentAssociationPassword, credentials.getPassword());
        } else {
            // The password is stored as empty rather than reset; loadCredentials treats it as
            // blank and returns null.
            securedData.put(AppSettings2.ecpCurrentAssociationPassword, "");
            Logger3.error(CredentialsSettings.class, "${1372}");
        }
    }

    /**
     * The accessors below all delegate to ComponentAccessKt with this object as owner.
     */
    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <Component extends ServiceProvider> Component getPresenter(Class<Component> key) {
        return (Component) ComponentAccessKt.getComponent(this, key);
    }

    @Override
    public <ViewModel extends ComponentEventRouter> ViewModel getViewModel2(Class<ViewModel> key) {
        return (ViewModel) ComponentAccessKt.getFeature(this, key);
    }

    @Override
    public <Module extends BaseCallback> Module getRouter(Class<Module> key) {
        return (Module) ComponentAccessKt.getModule(this, key);
    }
}
