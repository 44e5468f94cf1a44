/*
 * On entering, delivers an empty result under the name OEM_LICENSE_INFO_PAGE.
 */
package unnamed;

public class OemLicenseInfoScreen extends BundleResultFragment {

    @Override
    public void onEnter() {
        deliverEmptyResult("OEM_LICENSE_INFO_PAGE");
    }
}
