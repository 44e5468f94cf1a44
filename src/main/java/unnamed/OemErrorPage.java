package unnamed;

public class OemErrorPage extends BundleResultFragment {

    @Override
    public void navigateToErrorPage() {
        this.deliverEmptyResult("OEM_EA_ERROR_ACTIVATION_PAGE");
    }
}
