/*
 * Asks the server for an account's status by email, under request name get-user-status and API
 * version 1.0, without retries, and reports the parsed status as a SuccessResult.
 */
package unnamed;

import unnamed.AccountAuthRequest.AccountStatus;

public class UserStatusRequest extends BaseRequest<AccountAuthRequest.AccountStatus> {

    /**
     * Null until setEmail is called; written into the email element as it stands.
     */
    public String email;

    public UserStatusRequest(BaseRequest.RequestOptions<AccountStatus> listener) {
        super(listener, null);
    }

    /**
     * @param email the email to set
     */
    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public void writeRequest(ContentNode parent) {
        XmlElement sd = new XmlElement("user");
        sd.addElement("email", email);
        parent.attachTo(sd);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return RetryPolicy.DO_NOT_RETRY;
    }

    @Override
    public void parseResponse(VersionedPolicy response, DataStore meta) {
        ContentNode status = response.getChild("user").getChild("status");
        // OTHER covers a missing status node, a blank value and any text other than exactly ACTIVE
        // or UNCONFIRMED. The match is case-sensitive, so active gives OTHER.
        AccountStatus statusEnum = AccountStatus.OTHER;

        if (status != null) {
            String statusString = status.getValue();

            if (!StringUtils2.isBlank(statusString)) {
                if (statusString.equals("ACTIVE")) {
                    statusEnum = AccountStatus.ACTIVE;
                } else if (statusString.equals("UNCONFIRMED")) {
                    statusEnum = AccountStatus.UNCONFIRMED;
                }
            }
        }
        setResult(new SuccessResult<AccountStatus>(statusEnum));
    }

    @Override
    public String getRequestName() {
        return "get-user-status";
    }

    @Override
    public String getApiVersion() {
        return "1.0";
    }
}
