/*
 * Activates an account by queuing an authorization request and reporting the outcome in a
 * SettingsValue, which ends up holding either an AccountStatus or an error code. activate first
 * tries the credentials as given. On one fixed error code it retries once with a lowercased
 * username, but only if the credentials are not valid and the name changed when lowercased.
 * doActivate builds and queues the request. handleActivationResult stores the verified flag and
 * the credentials for ACTIVE or UNCONFIRMED accounts. checkActivationConflict compares new
 * credentials with the stored ones before deciding whether to activate.
 */
package unnamed;

import android.content.Context;

public class LicenseActivator implements ComponentProvider4 {

    /**
     * Where stored credentials live: handleActivationResult saves to it and
     * checkActivationConflict reads from it.
     */
    public CredentialsSettings source;

    public LicenseActivator(CredentialsSettings settings2) {
        source = settings2;
    }

    private SettingsValue activateCurrent(Credentials activationCredentials, boolean forceVerify) {
        return doActivate(activationCredentials, forceVerify);
    }

    /**
     * Keeps the password but replaces the user name, so the retry sends the lowercase name.
     */
    private SettingsValue activateWithName(String userName, final Credentials activationCredentials, boolean forceVerify) {
        final KeyValuePair pair = new KeyValuePair(userName, activationCredentials.getPassword());
        final Credentials newCredentials = new Credentials(pair);
        return doActivate(newCredentials, forceVerify);
    }

    private void handleActivationResult(Credentials finalCredentials, SettingsValue result, SuccessResult auth) {
        // ACTIVE and UNCONFIRMED both count as success and save the credentials; the verified flag
        // is true only for ACTIVE. Any other status becomes error -1.
        final AccountAuthRequest.AccountStatus status = (AccountAuthRequest.AccountStatus) auth.getValue();
        if (status == AccountAuthRequest.AccountStatus.ACTIVE || status == AccountAuthRequest.AccountStatus.UNCONFIRMED) {
            PropertyStoreAdapter propertyStore = (PropertyStoreAdapter) getViewModel2((Class) PropertyStoreAdapter.class);
            boolean active = status == AccountAuthRequest.AccountStatus.ACTIVE;
            propertyStore.put(AppSettings2.ecpCurrentAccountVerified, active);

            source.saveCredentials(finalCredentials);
            result.setValue(status);
        } else {
            result.setError(-1L);
        }
    }

    /**
     * statusField is subscribed first, and accountField is only subscribed from statusField's
     * error path, so there is at most one retry. Both paths write into the same resultProvider
     * that is returned.
     */
    public SettingsValue<AccountAuthRequest.AccountStatus> activate(final Credentials credentials2, final boolean forceVerify) {
        final SettingsValue resultProvider = new SettingsValue<AccountAuthRequest.AccountStatus>();
        final ObservableField statusField = new ObservableField();
        final ObservableField accountField = new ObservableField();
        // Lowercased with the default locale. For example, "Ann" becomes "ann", so the name check
        // allows a retry; "ann" is unchanged, so its error is reported instead.
        final String lowerName = credentials2.getUsername().toLowerCase();
        statusField.setSubscriptionSource(() -> activateCurrent(credentials2, forceVerify));
        statusField.setValueSink((ResultCallback6<AccountAuthRequest.AccountStatus>) status -> resultProvider.setValue(status));
        statusField.setLongSink((ResultCallback6<Long>) error -> {
            if (error == 542183426L && !credentials2.isValid() && !credentials2.getUsername().equals(lowerName)) {
                accountField.subscribe();
            } else {
                resultProvider.setError(error);
            }
        });
        accountField.setSubscriptionSource(() -> activateWithName(lowerName, credentials2, forceVerify));
        accountField.setValueSink((ResultCallback6<AccountAuthRequest.AccountStatus>) status -> resultProvider.setValue(status));
        accountField.setLongSink((ResultCallback6<Long>) error -> resultProvider.setError(error));
        statusField.subscribe();
        return resultProvider;
    }

    public final SettingsValue<AccountAuthRequest.AccountStatus> doActivate(Credentials credentials, boolean forceVerify) {
        final SettingsValue result = new SettingsValue<>();
        // Credentials.lookup may return null. In that case no request is sent and the result holds
        // error -1.
        final Credentials lookupCredentials = Credentials.lookup(credentials);
        if (lookupCredentials != null) {
            AccountAuthorization authorization = new AccountAuthorization(lookupCredentials.getAccount(), "SHA256", AccountAuthorization.Role.AUTHORIZE_ONLY);
            final Credentials finalCredentials = lookupCredentials;
            final CallbackHolder lifecycleFacade = new CallbackHolder();
            lifecycleFacade.setResultCallback((ResultCallback6<SuccessResult>) auth -> handleActivationResult(finalCredentials, result, auth));
            lifecycleFacade.setErrorCallback((ResultCallback6<Long>) error -> result.setError(error));
            final AccountAuthRequest request = new AccountAuthRequest(lifecycleFacade);
            request.applyCredentials(authorization);
            // forceVerify only sets the resend-verification flag; the request is otherwise the
            // same.
            if (forceVerify) {
                request.setResendVerification(true);
            }
            final TaskQueueAdapter twc = (TaskQueueAdapter) getViewModel2((Class) TaskQueueAdapter.class);
            // Queued under the network request key; the callbacks on lifecycleFacade fill in
            // result later.
            twc.enqueueWith(SettingKeys3.networkRequestKey, request);
            return result;
        }
        result.setError(-1L);
        return result;
    }

    /**
     * The returned value is -1 when there is no conflict or activation succeeds. A stored account
     * with a different name (ignoring case) gives the conflict code as an error. Otherwise
     * activation runs, and any activation error code arrives as a value rather than as an error.
     */
    public SettingsValue<Long> checkActivationConflict(Credentials credentials) {
        final Credentials currentActivation = source.loadCredentials();
        SettingsValue<Long> result = null;
        if (currentActivation != null) {
            if (!credentials.getUsername().toLowerCase().equals(currentActivation.getUsername().toLowerCase())) {
                result = new SettingsValue<>();
                result.setError(542183426L);
            } else {
                // If the new credentials are not valid, the stored username is used with the new
                // password before lookup.
                if (!credentials.isValid()) {
                    credentials = new Credentials(currentActivation.getUsername(), credentials.getPassword(), false);
                }
                final Credentials lookupCredentials = Credentials.lookup(credentials);
                if (lookupCredentials.getPassword().equals(currentActivation.getPassword())) {
                    result = new SettingsValue<>();
                    result.setValue(-1L);
                }
            }
        }
        // Reached when no account is stored, or when the names match but the passwords differ.
        if (result == null) {
            result = new SettingsValue<>();
            final SettingsValue<AccountAuthRequest.AccountStatus> activation = activate(credentials, false);
            final SettingsValue resultP = result;
            final ObserverCallback<AccountAuthRequest.AccountStatus> observer = new ObserverCallback<>();
            observer.setValueCallback((ResultCallback6<AccountAuthRequest.AccountStatus>) accountStatus -> resultP.setValue(-1L));
            observer.setErrorCallback((ResultCallback6<Long>) error -> resultP.setValue(error));
            activation.observe(observer);
        }
        return result;
    }

    @Override
    public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> type) {
        return (T) ComponentAccessKt.getFeature(this, type);
    }

    @Override
    public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> type) {
        return (T) ComponentAccessKt.getComponent(this, type);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> type) {
        return (T) ComponentAccessKt.getModule(this, type);
    }
}
