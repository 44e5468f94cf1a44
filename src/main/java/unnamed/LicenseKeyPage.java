/*
 * Step page that tags itself with the license key page id on entry.
 */
package unnamed;

public class LicenseKeyPage extends BaseStepActivity {

    @Override
    public void onEnter() {
        super.onEnter();
        setPageId("ID_ENTER_LICENSE_KEY");
    }
}
