/*
 * Authentication request that sends a user's credentials and a resend-verification flag, then maps
 * the account status in the reply to ACTIVE, UNCONFIRMED or OTHER. The credentials come from an
 * AccountAuthorization through applyCredentials before the request is written.
 */
package unnamed;

public class AccountAuthRequest extends BaseRequest<AccountAuthRequest.AccountStatus> {

    public String userName;
    public String password;
    public boolean resendVerification;
    public String passwordHash = "NONE";

    public AccountAuthRequest(BaseRequest.RequestOptions<AccountStatus> options) {
        super(options, null);
    }

    /**
     * Fills the username from the account name, the password from the account id and the password
     * hash from the origin.
     */
    public void applyCredentials(final AccountAuthorization authorization) {
        userName = authorization.getAccountName();
        password = authorization.getAccountId();
        passwordHash = authorization.getOrigin();
    }

    public void setResendVerification(boolean resendVerification) {
        this.resendVerification = resendVerification;
    }

    @Override
    public void writeRequest(ContentNode parser) {
        // The three credential values go into one credentials element, while the resend flag is
        // set on the node itself as the text true or false.
        XmlElement credentialsNode = new XmlElement("credentials");

        credentialsNode.putValue("username", userName);
        credentialsNode.putValue("password", password);
        credentialsNode.putValue("password_hash", passwordHash);

        parser.attachTo(credentialsNode);
        parser.setProperty("resend_verification", resendVerification ? "true" : "false");
    }

    @Override
    public boolean isInvalid() {
        return passwordHash == "NONE";
    }

    @Override
    public BaseRequest.RetryPolicy getRetryPolicy() {
        return BaseRequest.RetryPolicy.DO_NOT_RETRY;
    }

    @Override
    public void parseResponse(VersionedPolicy dom, DataStore environment) {
        // OTHER is the fallback: a missing or blank status node, or any text other than exactly
        // ACTIVE or UNCONFIRMED, keeps it; matching is case-sensitive, so active gives OTHER.
        AccountStatus status = AccountStatus.OTHER;
        final ContentNode statusNode = dom.getChild("account").getChild("user").getChild("status");
        if (statusNode != null) {
            String nodeValue = statusNode.getValue();

            if (!StringUtils2.isBlank(nodeValue)) {
                if (nodeValue.equals("ACTIVE")) {
                    status = AccountStatus.ACTIVE;
                } else if (nodeValue.equals("UNCONFIRMED")) {
                    status = AccountStatus.UNCONFIRMED;
                }
            }
        }
        setResult(new SuccessResult<AccountStatus>(status));
    }

    @Override
    public String getRequestName() {
        return "authentication";
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }

    public enum AccountStatus {ACTIVE, UNCONFIRMED, OTHER}
}
