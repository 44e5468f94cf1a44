package unnamed;

/**
 * Creates the account of the given AccountInfo on the server (LicenseActivationController.registerAccount).
 * LicenseActivationController fills the AccountInfo as: user id = the account name, user name = its password,
 * token = the user's country, email = the language, phone = the app version; the request sends them under
 * those meanings. On success the result is the authorization of the new account, in the given role.
 */
public class AccountRegistrationRequest extends BaseRequest<AccountAuthorization> {

    public final AccountInfo info;

    public AccountRegistrationRequest(BaseRequest.RequestOptions<AccountAuthorization> listener, AccountInfo info) {
        super(listener, null);
        this.info = info;
    }

    @Override
    public void writeRequest(ContentNode parent) {
        XmlElement user = new XmlElement("user");
        user.setProperty("of", info.getAccountOwner().toString());
        user.putValue("username", info.getUserId());
        user.putValue("password", info.getUsername());
        user.putValue("country", info.getToken());
        user.putValue("language", info.getEmail());
        user.putValue("app_version", info.getPhone());
        parent.attachTo(user);
    }

    @Override
    public boolean isInvalid() {
        return StringUtils2.isBlank(info.getUserId()) || StringUtils2.isBlank(info.getUsername());
    }

    @Override
    public BaseRequest.RetryPolicy getRetryPolicy() {
        // An account is not created twice by a resend.
        return BaseRequest.RetryPolicy.DO_NOT_RETRY;
    }

    @Override
    public void parseResponse(VersionedPolicy response, DataStore document) {
        setResult(new SuccessResult<>(new AccountAuthorization(
                new KeyValuePair(info.getUserId(), info.getUsername()), info.getAccountOwner())));
    }

    @Override
    public String getRequestName() {
        return "create-user";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
