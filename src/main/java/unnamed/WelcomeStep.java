/*
 * A setup step that is shown only while the account is not activated, and that shows the "welcome"
 * page after the base entry logic runs.
 */
package unnamed;

public class WelcomeStep extends BaseStepActivity
{
    @Override
    public boolean shouldShow()
    {
        return !getRouter(AccountInfo2.class).isActivated();
    }

    @Override
    public void onEnter()
    {
        super.onEnter();

        showPage("welcome");
    }
}
