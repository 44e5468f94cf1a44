/*
 * Builds and parses the request that associates this device with a seat. writeAuthorization sends
 * account credentials, a managed token taken from the worker class name, or an anonymous marker,
 * and records the matching AssociationType in authType. writeRequest and parseResponse both read
 * authType, so writeAuthorization must run before them. The body carries seat, OS, application and
 * messaging parameters, and the response yields the seat id and seat name, which are wrapped in a
 * SuccessResult. Requests are marked secure, use API version 2.0 and are not retried.
 */
package unnamed;

/**
 * Seat association request.
 */
public class AssociationTask extends BaseRequest<AssociationTask.AssociationResult> implements ActivationErrorsTracker.ActivationErrorsListener {
    public WorkerConfig associationInfo;
    public StoreInfo settings;
    public AssociationType authType;

    /**
     * Constructor.
     *
     * @param associationInfo information for association.
     */
    public AssociationTask(RequestOptions<AssociationResult> flags, WorkerConfig associationInfo, StoreInfo settings) {
        super(flags);
        this.associationInfo = associationInfo;
        this.settings = settings;
    }

    /**
     * Constructor.
     *
     * @param associationInfo information for association.
     */
    public AssociationTask(RequestOptions<AssociationResult> flags, String seatId, WorkerConfig associationInfo, StoreInfo settings) {

        super(flags, seatId);
        this.associationInfo = associationInfo;
        this.settings = settings;
    }

    /**
     * Create main body
     *
     * @param builder tree builder to create the request from.
     */
    @Override
    public void writeRequest(ContentNode builder) {
        DeviceProfile deviceProfile = associationInfo.buildWork();
        // seat parameters with os, application and messaging parameters
        ContentNode params = ParamsBuilder.buildSeatParams(deviceProfile).attachTo(ParamsBuilder.buildOs(associationInfo.getScheduler(), true));

        // authType must already be set at this point; it stays null until writeAuthorization runs,
        // and getValue would then fail.
        builder.setProperty("assoctype", authType.getValue()).attachTo(params)
                .attachTo(ParamsBuilder.buildApplicationParams(associationInfo.buildForegroundWork(), true))
                .attachTo(ParamsBuilder.buildMessaging(settings));
    }

    /**
     * Construct the request.
     *
     * @param request request body to write the data to
     */
    @Override
    public void writeAuthorization(ContentNode request) {
        AccountAuthorization accountAuthorization = associationInfo.getWorkSpec();
        String className = associationInfo.getWorkerClassName();

        if (accountAuthorization != null) {

            // Only the ACCOUNT_OWNER_ANTITHEFT role gives ANTITHEFT; every other role with
            // credentials, SECURITY_ADMIN included, is AUTHENTICATED.
            authType = (accountAuthorization.getRole() == AccountAuthorization.Role.ACCOUNT_OWNER_ANTITHEFT) ? AssociationType.ANTITHEFT : AssociationType.AUTHENTICATED;

            // The "of" child carries the name from accountTypeName. For example, BUSINESS_ACCOUNT
            // is sent as SECURITY_ADMIN and ACCOUNT_OWNER_ANTITHEFT as ACCOUNT_OWNER.
            ContentNode credentials = new XmlElement("creds").addChildWithValue("of", accountTypeName(accountAuthorization.getRole()))
                    .setProperty("uname", accountAuthorization.getAccountName())
                    .setProperty("passwd", accountAuthorization.getAccountId());

            String origin = accountAuthorization.getOrigin();
            // password_hash is added only for an origin that is non-blank and is not the literal
            // NONE.
            if (!StringUtils2.isBlank(origin) && !origin.equals("NONE"))
                credentials.setProperty("password_hash", origin);

            request.attachTo(credentials);

        } else if (className != null) {

            // A worker class name with no work spec is sent as a token and marks the association
            // MANAGED.
            authType = AssociationType.MANAGED;

            request.setProperty("token", className);

        } else {
            authType = AssociationType.ANONYMOUS;

            request.addChild("anonymous");
        }
    }

    public final String accountTypeName(AccountAuthorization.Role type) {
        switch (type) {
            case SECURITY_ADMIN:
            case BUSINESS_ACCOUNT:
                return "SECURITY_ADMIN";
            default:
                return "ACCOUNT_OWNER";
        }
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return RetryPolicy.DO_NOT_RETRY;
    }

    /**
     * Reads the seat id and seat name from the response and publishes the result.
     */
    @Override
    public void parseResponse(VersionedPolicy error, DataStore stamp) {
        ContentNode root = error.getChild("seatid");
        String seatId = root.getValue();
        String name = error.getChild("seat").getChild("name").getValue();
        AccountAuthorization accountAuthorization = associationInfo.getWorkSpec();
        DeviceProfile profile = associationInfo.buildWork();

        // The user name is empty when there is no work spec, and a blank seat name in the response
        // falls back to the device profile's model.
        setResult(new SuccessResult<>(new AssociationResult((accountAuthorization == null) ? "" : accountAuthorization.getAccountName(), (StringUtils2.isBlank(name)) ? profile.getModel() : name, seatId, authType)));
    }

    @Override
    public String getRequestName() {
        return "association";
    }

    @Override
    public boolean isSecure() {
        return true;
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }


    public static class AssociationResult {
        public String userName;
        public String seatName;
        public AssociationType authType;

        public AssociationResult(String accountName, String seatName, String seatID, AssociationType authType) {
            this.userName = seatID;
            this.seatName = seatName;
            this.authType = authType;
        }

        public AssociationType getAuthType() {
            return authType;
        }

        public String getSeatName() {
            return seatName;
        }

        public String getUserName() {
            return userName;
        }
    }
}
