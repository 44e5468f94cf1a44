package unnamed;

public class AuthorizationPasswordPage extends BaseStepActivity {

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after super, so the step is shown again.
        showStep("authorization_enter_password");
    }
}
