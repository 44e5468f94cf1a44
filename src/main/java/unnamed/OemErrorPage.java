/*
 * On entering, delivers an empty result tagged with the OEM activation error page key.
 */
package unnamed;

public class OemErrorPage extends BundleResultFragment {

    @Override
    public void onEnter() {
        this.deliverEmptyResult("OEM_EA_ERROR_ACTIVATION_PAGE");
    }
}
