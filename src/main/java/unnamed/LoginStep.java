/*
 * Shows the login page only while the account is not activated.
 */
package unnamed;

public class LoginStep extends BaseStepActivity {
	@Override
	public boolean shouldShow() {
		return (!getRouter(AccountInfo2.class).isActivated());
	}

	@Override
	public void onEnter() {
		super.onEnter();
		showPage("login");
	}
}
