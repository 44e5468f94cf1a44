/*
 * Wizard step that runs the base entry logic, then shows the leaked-license page.
 */
package unnamed;

public class LeakedLicenseStep extends BaseStepActivity {

    @Override
    public void onEnter() {
        super.onEnter();
        showPage("ID_LEAKED_LICENSE_PAGE");
    }
}
