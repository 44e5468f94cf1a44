/*
 * On entering, delivers an empty result under a fixed key and does nothing else.
 */
package unnamed;

public class OemActivationSuccessPage extends BundleResultFragment {
    @Override
    public void onEnter() {
        deliverEmptyResult("OEM_EA_SUCCESSFUL_ACTIVATION_PAGE");
    }
}
