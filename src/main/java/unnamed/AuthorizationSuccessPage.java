package unnamed;

/**
 * Step after the account password was verified: the user creates a new PIN.
 */
public class AuthorizationSuccessPage extends BaseStepActivity {

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("authorization_create_pin");
    }
}
