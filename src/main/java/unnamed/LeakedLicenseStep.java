package unnamed;

public class LeakedLicenseStep extends BaseStepActivity {

    @Override
    public void onPageShown() {
        super.onPageShown();
        // After the base handling, this always switches to the leaked-license page.
        showPage("ID_LEAKED_LICENSE_PAGE");
    }
}
