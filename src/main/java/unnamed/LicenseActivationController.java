/*
 * Keeps the account-association state for license activation in a property store and runs the
 * network requests around it. Credentials live in activationModel, and the authorization-state key
 * is meant to hold only 0 or 3, which validateStatus enforces. onPrepare and an event handler
 * fetch the associated account from the server under a five-minute throttle. The other methods
 * start association, registration, activation, trial and status requests, each returning a
 * SettingsValue that callbacks fill later. reset clears credentials and state; it runs when
 * association restarts and when a fetched status is not ACTIVE.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

public class LicenseActivationController extends AbstractFeatureHandler
        implements AccountInfo2 {
    /**
     * Holds the stored credentials, which are loaded for association and status checks, saved
     * after registration and cleared by reset.
     */
    public CredentialsSettings activationModel = new CredentialsSettings();
    /**
     * The time of the last enqueued status request in ms, where 0 means none yet; refreshStatus
     * uses it as a throttle.
     */
    public long lastCheckTime;

    @Override
    public String getLicenseId() {
        return activationModel.loadCredentials().getUsername();
    }

    @Override
    public SettingsValue<Long> getTrialTimeLeft(KeyValuePair credentials) {
        // Each call builds a fresh LicenseActivator over the shared credentials model and returns
        // its conflict check for the given credentials.
        LicenseActivator activator = new LicenseActivator(activationModel);
        Credentials activationInfo = new Credentials(credentials);
        return activator.checkActivationConflict(activationInfo);
    }

    @Override
    public SettingsValue<AssociationTask.AssociationResult> associate(String comment) {
        PropertyStoreAdapter store = getStateComponent();
        // When a username, a seat id and a non-zero authorization state are all stored, reset
        // wipes them before a new association, so it starts from state 0.
        if ((
                !(StringUtils2.isBlank(store.get(AppSettings2.ecpUsername))) &&
                        !(StringUtils2.isBlank(store.get(AppSettings2.ecpSeatId))) &&
                        !((store.get(AppSettings2.ecpAuthorizationState) == 0))
        )) {
            reset();
        }
        // associateDefault passes null as the comment, and the role comes from
        // getAccountOwnerType, which subclasses can override.
        return new AssociationRequester().createAssociationTask(
                activationModel.loadCredentials(),
                comment,
                getAccountOwnerType());
    }

    @Override
    public SettingsValue<AssociationTask.AssociationResult> associateDefault() {
        return associate(null);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // The refresh runs first so validateStatus then checks the state a synchronous result may
        // already have written.
        refreshStatus();
        validateStatus();
    }

    public final void refreshStatus() {
        PropertyStoreAdapter store = getStateComponent();
        long now = getPresenter(AndroidVersion.class).getCurrentTime();
        String account = store.get(AppSettings2.ecpUsername);
        String seatId = store.get(AppSettings2.ecpSeatId);
        // At most one request every five minutes, and only with both account and seat id known
        boolean shouldRequest = !(
                (lastCheckTime != 0 && now - lastCheckTime <= 5 * 60 * 1000) ||
                        StringUtils2.isBlank(account) || StringUtils2.isBlank(seatId) ||
                        store.contains(AppSettings2.ecpAuthorizationState)
        );

        // The request is also skipped once any authorization state is stored, or when there is no
        // internet connection. Example: with lastCheckTime = 1,000,000 and now = 1,200,000 the gap
        // of 200,000 is at most 300,000, so it is skipped; at now = 1,400,000 it goes ahead.
        if (shouldRequest &&
                getPresenter(NetworkUtils.class).hasInternetConnection()) {
            CallbackHolder callbacks = new CallbackHolder();
            callbacks.setResultCallback((ResultCallback6) (
                    result -> onStatusLoaded(store, (SuccessResult) result)
            ));

            GetAssociatedAccountRequest request = new GetAssociatedAccountRequest(callbacks);
            getCoreComponent().enqueueWith(SettingKeys3.networkRequestKey, request);
            // The timestamp is updated only when a request is actually enqueued, so attempts made
            // offline do not start the five-minute wait.
            lastCheckTime = now;
        }
    }

    private void onStatusLoaded(PropertyStoreAdapter store, SuccessResult res) {
        GetAssociatedAccountRequest.AccountResult statusResult =
                (GetAssociatedAccountRequest.AccountResult) res.getResult();
        AccountAuthRequest.AccountStatus status = statusResult.getStatus();
        String email = statusResult.getEmail();

        // The email replaces the stored username only when it is non-blank and the status is
        // ACTIVE or UNCONFIRMED.
        if ((!(StringUtils2.isBlank(email))) && (
                status == AccountAuthRequest.AccountStatus.ACTIVE ||
                        status == AccountAuthRequest.AccountStatus.UNCONFIRMED)) {
            store.put(AppSettings2.ecpUsername, email);
        }

        // Only ACTIVE marks the account as activated (state 3) and verified; any other status,
        // including UNCONFIRMED, goes through reset.
        if (status == AccountAuthRequest.AccountStatus.ACTIVE) {
            store.put(AppSettings2.ecpAuthorizationState, 3);
            store.put(AppSettings2.ecpCurrentAccountVerified, Boolean.TRUE);
            validateStatus();
        } else {
            reset();
        }
    }

    /**
     * Allows state 0, or state 3 with a non-blank username; anything else is logged and forced to
     * 0. For example, 3 with a blank username becomes 0, and 2 becomes 0.
     */
    public final void validateStatus() {
        PropertyStoreAdapter store = getStateComponent();
        int authState = getStateComponent().get(AppSettings2.ecpAuthorizationState);
        if (authState == 3) {
            if (StringUtils2.isBlank(store.get(AppSettings2.ecpUsername))) {
                Logger3.error(getClass(), "${1376}");
                store.put(AppSettings2.ecpAuthorizationState, 0);
            }
        } else if (authState != 0) {
            Logger3.error(getClass(), "${1377}");
            store.put(AppSettings2.ecpAuthorizationState, 0);
        }
    }

    @Override
    public void reset() {
        activationModel.clearCredentials();
        PropertyStoreAdapter store = getStateComponent();
        store.put(AppSettings2.ecpAuthorizationState, 0);
        store.put(AppSettings2.ecpCurrentAccountVerified, false);
        // Besides wiping credentials and flags, cancels the core task keyed by
        // PreferenceKeys2.KEY_SETTING_34.
        getCoreComponent().cancel(PreferenceKeys2.KEY_SETTING_34);
    }

    @Override
    public boolean isTrialAllowed() {
        return true;
    }

    @Override
    public SettingsValue<ConfigValue> startTrial() {
        SettingsValue<ConfigValue> trialStatus;
        // isTrialAllowed returns true here, so the request path is taken; the branch that posts -1
        // without any request applies only to a subclass that returns false.
        if (isTrialAllowed()) {
            trialStatus = runActivation(DissociationRequest.createUnmanage());
        } else {
            trialStatus = new SettingsValue<>();
            trialStatus.postValue(-1L);
        }
        return trialStatus;
    }

    public AccountAuthorization.Role getAccountOwnerType() {
        return AccountAuthorization.Role.ACCOUNT_OWNER_ANTITHEFT;
    }

    @Override
    public SettingsValue<AccountAuthorization> registerAccount(KeyValuePair credentials) {
        // The token is returned at once. On success the credentials are saved and the
        // AccountAuthorization is set; on error the Long error value is posted to the same token.
        SettingsValue<AccountAuthorization> token = new SettingsValue();
        AccountInfo info = new AccountInfo();
        info.setUserId(credentials.getName());
        info.setUsername(credentials.getValue());
        info.setAccountOwner(AccountAuthorization.Role.ACCOUNT_OWNER);
        info.setToken(getStateComponent().get(AppSettings2.userCountry));
        info.setEmail(LanguageCodes.normalize(
                (String) getCoreComponent().enqueue(LockEvents.accountKey).getResult()));
        info.setPhone(getPresenter(AndroidVersion.class).getVersionName());

        CallbackHolder callbacks = new CallbackHolder();
        callbacks.setResultCallback((ResultCallback6) (
                result -> onActivated(credentials, token, (SuccessResult) result)
        ));
        callbacks.setErrorCallback((ResultCallback6<Long>) token::postValue);

        getCoreComponent().enqueueWith(SettingKeys3.networkRequestKey,
                new AccountRegistrationRequest(callbacks, info));
        return token;
    }

    private void onActivated(KeyValuePair credentials, SettingsValue result, SuccessResult res) {
        activationModel.saveCredentials(Credentials.fromKeyValue(credentials));
        // A newly registered account starts as not verified, even though its credentials are now
        // stored.
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.ecpCurrentAccountVerified, false);
        result.setValue((AccountAuthorization) res.getResult());
    }

    private void onActivationFailed(SettingsValue result, SuccessResult res) {
        // Clears stored state before the caller sees FAILED.
        reset();
        result.setValue(ConfigValue.FAILED);
    }


    @Override
    public SettingsValue<ConfigValue> activateAccount(KeyValuePair credentials) {
        // Wraps the given credentials as an ACCOUNT_OWNER authorization; startTrial instead sends
        // an unmanage request through the same runActivation path.
        AccountAuthorization authorization =
                new AccountAuthorization(credentials, AccountAuthorization.Role.ACCOUNT_OWNER);
        DissociationRequest request = DissociationRequest.createWithCredentials(authorization);
        return runActivation(request);
    }

    public final SettingsValue<ConfigValue> runActivation(DissociationRequest request) {
        // The returned token stays empty until one of the request callbacks fills it.
        SettingsValue<ConfigValue> token = new SettingsValue();

        ResultCallback6 onFailure = result -> onActivationFailed(token, (SuccessResult) result);
        ResultCallback6 onTrial = result -> onTrialTimeLoaded(token, (Long) result);
        CallbackHolder callbacks = new CallbackHolder();
        callbacks.setResultCallback(onFailure);
        callbacks.setErrorCallback(onTrial);

        request.setListener(callbacks);
        getCoreComponent().enqueueWith(SettingKeys3.networkRequestKey, request);
        return token;
    }

    private void onTrialTimeLoaded(SettingsValue token, Long result) {
        // The trial time is broadcast as a core event before it reaches the caller's token.
        getCoreComponent().execute(PreferenceKeys2.trialTimeEvent, result);
        token.postValue(result);
    }

    @Override
    public boolean isActivated() {
        // Only state 3 counts as activated; validateStatus keeps every other value at 0.
        int code = getStateComponent().get(AppSettings2.ecpAuthorizationState);
        return code == 3;
    }

    @Override
    public boolean isAccountVerified() {
        return getStateComponent().get(AppSettings2.ecpCurrentAccountVerified);
    }

    @Override
    public String getDeviceName() {
        return getStateComponent().get(AppSettings2.ecpDeviceName);
    }

    @Override
    public SettingsValue<Boolean> resendVerification(String email) {
        SettingsValue<Boolean> result = new SettingsValue<>();
        CallbackHolder callbacks = new CallbackHolder();

        // Although named for resending, this sends a status request for the email and yields true
        // when the status is ACTIVE or UNCONFIRMED; an error posts its Long value.
        callbacks.setResultCallback((ResultCallback6) (
                r -> result.setValue(
                        ((SuccessResult) r).getResult() == AccountAuthRequest.AccountStatus.ACTIVE ||
                                ((SuccessResult) r).getResult() == AccountAuthRequest.AccountStatus.UNCONFIRMED)
        ));
        callbacks.setErrorCallback((ResultCallback6<Long>) (
                error -> result.postValue(error)
        ));

        UserStatusRequest request = new UserStatusRequest(callbacks);
        request.setEmail(email);
        getCoreComponent().enqueueWith(SettingKeys3.networkRequestKey, request);
        return result;
    }

    @Override
    public SettingsValue<AccountAuthRequest.AccountStatus> checkStatus(KeyValuePair credentials) {
        LicenseActivator activator = new LicenseActivator(activationModel);
        Credentials info = new Credentials(credentials);
        SettingsValue<AccountAuthRequest.AccountStatus> status;
        // A check with caller-given credentials never forces a sync; getStatus uses the stored
        // credentials and passes forceSync through.
        status = activator.activate(info, false);
        return status;
    }

    @Override
    public SettingsValue<AccountAuthRequest.AccountStatus> getStatus(boolean forceSync) {
        SettingsValue<AccountAuthRequest.AccountStatus> result;
        LicenseActivator activator = new LicenseActivator(activationModel);

        Credentials source = activationModel.loadCredentials();
        result = activator.activate(source, forceSync);
        return result;
    }

    /**
     * Runs refreshStatus when the core dispatches the event this annotation binds, still subject
     * to the throttle and the stored-state checks.
     */
    @Handler(declaredIn = PreferenceKeys2.class, key = "${1515}")
    private void onRefreshRequested() {
        refreshStatus();
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return AccountInfo2.class;
    }
}
