/*
 * Opens the upgrade page when its command runs. PlaceholderResolver fills the language, app code
 * and version placeholders in the URL template, and the resulting URI is opened only when it is
 * not blank.
 */
package unnamed;

import android.net.Uri;

import com.quanorix.framework.commands.Handler;

public class UpgradeLinkHandler extends AbstractFeatureHandler {

    @Handler(declaredIn = BillingSettings.class, key = "${700}")
    public void openUpgradePage() {
        final String upgradeString = getComponent(PlaceholderResolver.class).resolveAll(
                "http://go.vendor.example/upconvert?inProdLng=[[language]]&appCode=[[appCode]]&version=[[appVersion]]");

        if (!StringUtils2.isBlank(upgradeString)) {
            IntentLauncher.openUri(Uri.parse(upgradeString));
        }
    }
}
