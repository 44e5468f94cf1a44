package unnamed;

public class AmazonUserIdErrorStep extends BaseStepActivity {

    @Override
    public void onStepCreated() {
        super.onStepCreated();
        // The step name is set only after the base class setup has run.
        setStepName("ID_ERROR_AMAZON_USER_ID_STEP");
    }
}
