/*
 * Request whose mode and credentials fields are set by two factory methods. writeRequest encodes
 * them, either by setting "unmanage" to "true" on the node for UNMANAGE, or by attaching a "creds"
 * element that holds the role, name and account id. The request reports the name "dissociation",
 * API version "2.0" and a no-retry policy.
 */
package unnamed;

/**
 * Encoder for dissociate request.
 */
public class DissociationRequest extends BaseVoidTask {
    public DissociationMode mode;
    /**
     * Set only by createWithCredentials, and read by writeRequest whenever the mode is not
     * UNMANAGE.
     */
    public AccountAuthorization credentials;

    /**
     * Creates unmanage request.
     */
    public static DissociationRequest createUnmanage() {
        DissociationRequest request = new DissociationRequest();
        request.mode = DissociationMode.UNMANAGE;
        return request;
    }

    /**
     * Creates request with credentials.
     */
    public static DissociationRequest createWithCredentials(AccountAuthorization credentials) {
        DissociationRequest request = new DissociationRequest();
        request.mode = DissociationMode.WITH_CREDENTIALS;
        request.credentials = credentials;
        return request;
    }

    @Override
    public void writeRequest(ContentNode contentNode) {

        // Any mode other than UNMANAGE, including a null mode from the plain constructor, takes
        // the credentials branch and needs credentials to be set.
        if (mode == DissociationMode.UNMANAGE) {
            // add unmanage-attribute
            contentNode.setProperty("unmanage", "true");
        } else {
            XmlElement creds = new XmlElement("creds");
            creds.setProperty("of", credentials.getRole().toString());
            creds.addValue("uname", credentials.getAccountName());
            // The "passwd" value is the account id from the authorization object.
            creds.addValue("passwd", credentials.getAccountId());

            contentNode.attachTo(creds);
        }
    }

    @Override
    public String getApiVersion() {
        return "2.0";
    }

    @Override
    public String getRequestName() {
        return "dissociation";
    }

    @Override
    public BaseRequest.RetryPolicy getRetryPolicy() {
        return BaseRequest.RetryPolicy.DO_NOT_RETRY;
    }

    /**
     * Dissociation modes.
     */
    public enum DissociationMode {
        /**
         * Dissociation with provided credentials.
         */
        WITH_CREDENTIALS,

        /**
         * Unmanage without credentials.
         */
        UNMANAGE
    }
}
