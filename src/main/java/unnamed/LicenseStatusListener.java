package unnamed;

import android.net.Uri;

import com.quanorix.framework.commands.Handler;

/**
 * Opens the link an operator licence page hands over (ActivationActions.ARGUMENT_ACTION, from
 * ActivationViewModel.triggerWithArgument: the online activation, shop and online deactivation
 * links of AppSettings3) in the builds whose pages do so and whose registrars have no LinkOpener
 * (O2_SK's LicenseActivationFragment3, Mts's BuyLicenseFragment, Mts_BY's MtsLicensePage).
 * Placeholders in the link are resolved as LinkOpener resolves them; a link left blank opens
 * nothing.
 */
public class LicenseStatusListener extends AbstractFeatureHandler {

    @Handler(declaredIn = ActivationActions.class, key = "OPEN_GIVEN_LINK")
    public void openGivenUrl(String url) {
        String resolvedUrl = getViewModel2(PlaceholderResolver.class).resolveImsi(url, getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.URL_PARAMETER_VALUE));
        if (!StringUtils2.isBlank(resolvedUrl)) {
            IntentLauncher.openUri(Uri.parse(resolvedUrl));
        }
    }
}
