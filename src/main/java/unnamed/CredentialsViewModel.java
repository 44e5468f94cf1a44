/*
 * Exposes the state of a credentials screen as four observable values and forwards user actions as
 * keyed requests to the license component. Values from the @Handler methods and from the
 * asynchronous result of submitCredentials are posted to those observables. Other getters read the
 * license component's answer at once through getResult. The constructor registers this instance
 * with the license component before it checks the login state.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

public class CredentialsViewModel extends ComponentBase implements ComponentProvider4, EventSubscriber {
    public MutableLiveValue<LoginResult> loginResult = new MutableLiveValue<>();
    public MutableLiveValue<Boolean> loginRequired = new MutableLiveValue<>();

    public MutableLiveValue<Boolean> enabledState = new MutableLiveValue<>();

    public MutableLiveValue<String> statusMessage = new MutableLiveValue<>();

    public enum LoginResult {
        UNDEFINED, SUCCESS, WRONG_CREDENTIALS, COMMUNICATION_ERROR
    }

    public CredentialsViewModel() {
        // Registration comes first, then the LOGGED_IN query.
        getLicenseComponent().register(this);

        // Login counts as done only when the result is exactly Boolean.TRUE; false or null both
        // post true to loginRequired.
        if (Boolean.TRUE.equals(getLicenseComponent().enqueue(BaseKeys.LOGGED_IN).getResult()))
            return;

        loginRequired.postValue(true);
    }

    @Handler(declaredIn = EventTypes.class, key = "${554}")
    private void onLoginRequired() {
        loginRequired.postValue(true);
    }

    @Handler(declaredIn = EventTypes.class, key = "${555}")
    private void onEnabledChanged(boolean enabled) {
        enabledState.postValue(enabled);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1499}")
    private void onStatusMessage(String status) {
        statusMessage.postValue(status);
    }

    public boolean hasAccount() {
        return getAccountManager().hasAccounts();
    }

    public void logout() {
        getLicenseComponent().enqueue(BaseKeys.LOGOUT);
    }

    public void clearStoredCredentials() {
        getLicenseComponent().enqueue(BaseKeys.CLEAR_STORED_CREDENTIALS);
    }

    public void resetStatus() {
        getLicenseComponent().enqueue(BaseKeys.RESET_STATUS);
    }

    public void setProtectionEnabled(boolean enabled) {
        getLicenseComponent().enqueueWith(ScannerSettings.booleanSetting, enabled);
    }

    public void setUsername(String username) {
        getLicenseComponent().enqueueWith(BaseKeys.SET_USERNAME, username);
    }

    public void submitCredentials(String password) {
        // The user name is read from PropertyStoreAdapter under AppSettings2.ecpUsername and
        // paired with the given password for the request.
        SettingsValue<Long> result = getRouter(AccountInfo2.class).getTrialTimeLeft(
                new KeyValuePair(getStringProvider().get(AppSettings2.ecpUsername),
                        password));

        ObserverCallback<Long> callback = new ObserverCallback<>();
        // Each Long delivered to the callback goes to applyResultCode, which turns it into a
        // posted LoginResult.
        callback.setValueCallback(r -> applyResultCode(r));
        result.subscribe(callback);
    }

    public final void applyResultCode(long resultCode) {
        // COMMUNICATION_ERROR is the default, so any code other than the two checked below, for
        // example 0, ends up here.
        LoginResult result = LoginResult.COMMUNICATION_ERROR;

        // -1 means success and also enqueues CLEAR_STORED_CREDENTIALS; 542183426 maps to
        // WRONG_CREDENTIALS without clearing anything.
        if (-1 == resultCode) {
            result = LoginResult.SUCCESS;
            clearStoredCredentials();
        } else if (542183426 == resultCode) {
            result = LoginResult.WRONG_CREDENTIALS;
        }

        loginResult.postValue(result);
    }

    public MutableLiveValue<LoginResult> getLoginResult() {
        return loginResult;
    }

    public MutableLiveValue<Boolean> getLoginRequired() {
        return loginRequired;
    }

    public int getFailedAttempts() {
        Integer failedAttempts = (Integer) getLicenseComponent().enqueue(BaseKeys.FAILED_ATTEMPTS).getResult();

        // A null answer from the license component reads as 0 failed attempts.
        return failedAttempts != null ? failedAttempts : 0;
    }

    public MutableLiveValue<Boolean> getEnabledState() {
        return enabledState;
    }

    public String getUsername() {
        return (String) getLicenseComponent().enqueue(BaseKeys.USERNAME).getResult();
    }

    public LiveData<String> getStatusMessage() {
        return statusMessage;
    }

    public ActionType verifyPassword(String password) {
        // The password is sent as data with the actionFromName key, and the returned object is
        // cast to ActionType.
        ActionType result = (ActionType) getLicenseComponent()
                .enqueueWith(SettingsKeys7.actionFromName, password)
                .getResult();

        // Only a VALID result clears stored credentials, as a successful login does in
        // applyResultCode.
        if (result == ActionType.VALID)
            clearStoredCredentials();

        return result;
    }

    public final GoogleAccountManager getAccountManager() {
        return getPresenter(GoogleAccountManager.class);
    }

    public final PropertyStoreAdapter getStringProvider() {
        return getViewModel2(PropertyStoreAdapter.class);
    }
}
