/*
 * Shows the default partner operations page when this step is entered.
 */
package unnamed;

public class OemPartnerOperationsPageAction extends BundleResultFragment {

    @Override
    public void onEnter() {
        showPage("OEM_DEFAULT_PARTNER_OPERATIONS_PAGE");
    }
}
