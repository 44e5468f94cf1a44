package unnamed;

public class AntiTheftConnectStep extends BaseStepActivity {

    @Override
    public boolean isStepRequired() {
        // The step is needed when there is no account or the account is not connected.
        return !getRouter(AccountInfo2.class).isActivated();
    }

    @Override
    public void onStepCreated() {
        super.onStepCreated();
        setStepName("antitheft_connect_myeset");
    }

}
