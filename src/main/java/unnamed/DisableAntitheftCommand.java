package unnamed;

/**
 * Remote "antitheft"/"disable" command that sends account credentials.
 */
public class DisableAntitheftCommand extends BaseVoidTask {

    public Credentials credentials;


    public DisableAntitheftCommand(RemoteTask.RequestListener<Void> listener, String requestName) {
        super(listener, requestName);
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    @Override
    public void buildRequest(ContentNode requestRoot) {
        // setCredentials must be called before the request is built. Null credentials throw here.
        XmlElement element = new XmlElement("account");
        element.addValue("username", credentials.getUsername());
        element.addValue("password", credentials.getPassword());
        requestRoot.attachTo(element);
    }

    @Override
    public RemoteTask.RetryPolicy getRetryPolicy() {
        // A failed request is never resent.
        return RemoteTask.RetryPolicy.DO_NOT_RETRY;
    }

    @Override
    public String getCommandName() {
        return "disable";
    }

    @Override
    public String getCommandGroup() {
        return "antitheft";
    }
}
