/*
 * A step screen that, on entry, sets its page identifier to the user-ID error page.
 */
package unnamed;

public class AmazonUserIdErrorStep extends BaseStepActivity {

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_ERROR_AMAZON_USER_ID_STEP");
    }
}
