/*
 * Starts a seat association on the task queue and reports the outcome through a SettingsValue that
 * the caller gets at once and that is filled later. createAssociationTask wires a success callback
 * and an error callback into a CallbackHolder, builds the task from the stored seat id, the
 * credentials and the store info, and enqueues it. A success with a non-blank user name stores the
 * device name, the authorization state and the association type, then publishes the result. A
 * blank name, or the error callback, saves the given seat id (0 for a blank name) and sets error 0
 * on the holder.
 */
package unnamed;

import android.content.Context;

/**
 * Class enables creation of licence association workers.
 */
public class AssociationRequester implements ComponentProvider4 {

    /**
     * Creates worker instance to perform seat association.
     *
     * @param params   connection / association params.
     * @param seatName seat name, may be blank.
     * @param type     role of the account.
     * @return holder receiving the association result.
     */
    public SettingsValue<AssociationTask.AssociationResult> createAssociationTask(Credentials params, String seatName, AccountAuthorization.Role type) {
        // Returned to the caller before the request runs; it later receives either setResult or
        // setError(0L) from the callbacks below.
        SettingsValue<AssociationTask.AssociationResult> responseHandler = new SettingsValue<>();

        ResultCallback6<Long> errorHandler = seatId -> completeReset(responseHandler, seatId);
        // A success whose user name is blank is turned into an error through errorHandler, so both
        // failure paths share completeReset.
        ResultCallback6<SuccessResult<AssociationTask.AssociationResult>> successHandler = result -> handleAssociationResponse(responseHandler, errorHandler, result);
        CallbackHolder<AssociationTask.AssociationResult> flags = new CallbackHolder<>();

        flags.setResultCallback(successHandler);
        flags.setErrorCallback(errorHandler);

        PropertyStoreAdapter settings = getViewModel2(PropertyStoreAdapter.class);
        AssociationTask proxy = new AssociationTask(flags, settings.get(AppSettings2.ecpSeatId), buildCredentials(params, seatName, type), getViewModel2(TaskQueueAdapter.class).receive(PreferenceKeys2.STORE_INFO_SETTING));

        // Hands the task to the queue under the network request key; the outcome comes back only
        // through the callbacks set above.
        getViewModel2(TaskQueueAdapter.class).enqueueWith(SettingKeys3.networkRequestKey, proxy);

        return responseHandler;
    }

    /**
     * Stores the seat id before raising the error, so a listener reacting to the error already
     * finds it saved; the error value is always 0.
     */
    private void completeReset(SettingsValue<AssociationTask.AssociationResult> resultHandler, Long seatId) {
        saveSeatId(seatId);
        resultHandler.setError(0L);
    }


    private void handleAssociationResponse(SettingsValue<AssociationTask.AssociationResult> resultHandler, ResultCallback6<Long> errorHandler, SuccessResult<AssociationTask.AssociationResult> successResult) {
        AssociationTask.AssociationResult result = successResult.getData();

        if (StringUtils2.isBlank(result.getUserName())) {
            Logger3.error(AssociationRequester.class, "${1368}");
            errorHandler.onResult(0L);
        } else {
            storeAssociation(result);
            resultHandler.setResult(result);
        }
    }

    public final WorkerConfig buildCredentials(Credentials params, String seatName, AccountAuthorization.Role role) {
        AccountAuthorization credentials = new AccountAuthorization(new KeyValuePair(params.getUsername(), params.getPassword()), "SHA256", role);

        WorkerConfig.WorkerConfigBuilder paramsBuilder = getViewModel2(ServiceFactoryProvider2.class).createConfigBuilder();
        paramsBuilder.setWorkSpec(credentials);

        // A blank seat name is left out, so a model is set on the work builder only when a name
        // was given.
        if (!StringUtils2.isBlank(seatName)) {
            paramsBuilder.getWorkBuilder().withModel(seatName);
        }

        return paramsBuilder.build();
    }

    /**
     * A blank user name is logged and only seat id 0 is saved; the authorization state, device
     * name and status are left unchanged.
     */
    public final void storeAssociation(AssociationTask.AssociationResult result) {
        if (!StringUtils2.isBlank(result.getUserName())) {
            PropertyStoreAdapter data = getViewModel2(PropertyStoreAdapter.class);
            data.put(AppSettings2.ecpAuthorizationState, 3);
            data.put(AppSettings2.ecpDeviceName, result.getSeatName());
            saveStatus(result);
        } else {
            Logger3.error(AssociationRequester.class, "${1369}");
            saveSeatId(0);
        }
    }

    public final void saveSeatId(long seatId) {
        getViewModel2(TaskQueueAdapter.class).execute(PreferenceKeys2.associatedSeatId, seatId);
    }

    public final void saveStatus(AssociationTask.AssociationResult result) {
        getViewModel2(TaskQueueAdapter.class).execute(PreferenceKeys2.ASSOCIATION_SETTING, result.getAuthType());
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
