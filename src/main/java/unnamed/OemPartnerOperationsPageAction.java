package unnamed;

public class OemPartnerOperationsPageAction extends BundleResultFragment {

    @Override
    public void execute() {
        // Opens the page registered under this key; nothing else is done.
        openPage("OEM_DEFAULT_PARTNER_OPERATIONS_PAGE");
    }
}
