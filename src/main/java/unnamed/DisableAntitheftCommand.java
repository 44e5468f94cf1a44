/*
 * Builds the antitheft module's disable request, which is never retried, writing the stored
 * username and password as an account element into the request root.
 */
package unnamed;

public class DisableAntitheftCommand extends BaseVoidTask {

    public Credentials credentials;


    public DisableAntitheftCommand(BaseRequest.RequestOptions<Void> listener, String requestName) {
        super(listener, requestName);
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void writeRequest(ContentNode requestRoot) {
        // setCredentials must be called first, since credentials is dereferenced here without a
        // null check.
        XmlElement element = new XmlElement("account");
        element.addValue("username", credentials.getUsername());
        element.addValue("password", credentials.getPassword());
        requestRoot.attachTo(element);
    }

    @Override
    public BaseRequest.RetryPolicy getRetryPolicy() {
        return BaseRequest.RetryPolicy.DO_NOT_RETRY;
    }

    @Override
    public String getRequestName() {
        return "disable";
    }

    @Override
    public String getModuleName() {
        return "antitheft";
    }
}
