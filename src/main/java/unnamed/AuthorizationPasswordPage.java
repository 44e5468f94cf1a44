/*
 * Step that runs the base onEnter first and then shows the "authorization_enter_password" page.
 */
package unnamed;

public class AuthorizationPasswordPage extends BaseStepActivity {

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("authorization_enter_password");
    }
}
