/*
 * Account lookup request named get-associated-account, version 1.0, that writes no request fields
 * and is not retried. The response's account and user nodes are turned into an AccountResult
 * holding the email and a status.
 */
package unnamed;

public class GetAssociatedAccountRequest extends BaseRequest<GetAssociatedAccountRequest.AccountResult> {

    public static class AccountResult {
        public AccountAuthRequest.AccountStatus status;

        public String email;

        public AccountResult(String email, AccountAuthRequest.AccountStatus status) {
            this.status = status;
            this.email = email;
        }

        public String getEmail() {
            return email;
        }

        public AccountAuthRequest.AccountStatus getStatus() {
            return status;
        }
    }

    public GetAssociatedAccountRequest(BaseRequest.RequestOptions<AccountResult> options) {
        super(options);
    }


    @Override
    public String getApiVersion() {
        return "1.0";
    }

    @Override
    public String getRequestName() {
        return "get-associated-account";
    }


    @Override
    public BaseRequest.RetryPolicy getRetryPolicy() {
        return BaseRequest.RetryPolicy.DO_NOT_RETRY;
    }

    @Override
    public void parseResponse(VersionedPolicy resp, DataStore meta) {
        // The account and user nodes are read without null checks, so the parser expects both in
        // the response.
        ContentNode accountNode = resp.findChild("account");
        ContentNode userNode = accountNode.findChild("user");
        ContentNode rawStatusNode = userNode.findChild("status");
        ContentNode emailNode = userNode.findChild("email");


        // Status defaults to OTHER. It changes only for the exact, case-sensitive values ACTIVE or
        // UNCONFIRMED, so "active" or any other text stays OTHER.
        AccountAuthRequest.AccountStatus type = AccountAuthRequest.AccountStatus.OTHER;
        String email = null;
        // The email is read only when a status node exists. Without one, the result carries a null
        // email and OTHER.
        if (rawStatusNode != null) {

            email = emailNode.getValue();
            String statusValue = rawStatusNode.getValue();

            if (!StringUtils2.isBlank(statusValue)) {
                if (statusValue.equals("ACTIVE")) {
                    type = AccountAuthRequest.AccountStatus.ACTIVE;
                } else if (statusValue.equals("UNCONFIRMED")) {
                    type = AccountAuthRequest.AccountStatus.UNCONFIRMED;
                }
            }
        }

        setResult(new SuccessResult<AccountResult>(new AccountResult(email, type)));
    }

    @Override
    public void writeRequest(ContentNode req) {

    }


}
