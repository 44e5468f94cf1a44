package unnamed;

public class AntiTheftConnectStep extends BaseStepActivity {

    @Override
    public boolean isStepRequired() {
        // The step is needed when there is no account or the account is not connected.
        return !getRouter(AccountInfo2.class).hasAccount() || !getRouter(AccountInfo2.class).isConnected();
    }

    @Override
    public void onStepCreated() {
        super.onStepCreated();
        setStepName("antitheft_connect_myeset");
    }

}
