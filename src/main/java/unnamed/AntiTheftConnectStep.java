/*
 * A step that is shown only while the account is not activated, and that sets its own page
 * identifier when entered.
 */
package unnamed;

public class AntiTheftConnectStep extends BaseStepActivity {

    @Override
    public boolean shouldShow() {
        return !getRouter(AccountInfo2.class).isActivated();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("antitheft_connect_myeset");
    }

}
