/*
 * Command handler that opens the support, rate, terms and privacy links, plus any URL passed in.
 * The four fixed URLs are read from settings once, when the handler is built. Every link goes
 * through openUrl, which resolves it against the URL parameter setting before launching.
 */
package unnamed;

import android.net.Uri;

import com.quanorix.framework.commands.Handler;

public class LinkOpener extends AbstractFeatureHandler {
    public final String privacyUrl;
    public final String rateUrl;
    public final String supportUrl;
    public final String termsUrl;

    /**
     * The URLs are read only here, so a later settings change is not seen by an existing instance.
     */
    public LinkOpener() {
        ModuleProvider2 provider = getViewModel2(ModuleProvider2.class);
        this.supportUrl = provider.execute(SettingsRegistry2.SUPPORT_URL);
        this.termsUrl = provider.execute(SettingsRegistry2.TERMS_URL);
        this.privacyUrl = provider.execute(SettingsRegistry2.PRIVACY_URL);
        this.rateUrl = provider.execute(SettingsRegistry2.RATE_URL);
    }

    @Handler(declaredIn = LinkCommands.class, key = "${1360}")
    public void openSupport() {
        openUrl(this.supportUrl);
    }

    @Handler(declaredIn = LinkCommands.class, key = "${1363}")
    public void openRate() {
        openUrl(this.rateUrl);
    }

    @Handler(declaredIn = LinkCommands.class, key = "${1361}")
    public void openTerms() {
        openUrl(this.termsUrl);
    }

    @Handler(declaredIn = LinkCommands.class, key = "${1362}")
    public void openPrivacy() {
        openUrl(this.privacyUrl);
    }

    /**
     * Opens the link an operator licence page hands over (ActivationViewModel.triggerWithArgument).
     */
    @Handler(declaredIn = ActivationActions.class, key = "OPEN_GIVEN_LINK")
    public void openGivenUrl(String url) {
        openUrl(url);
    }

    public final void openUrl(String url) {
        // Unlike the four stored URLs, the parameter value is fetched on every call. A URL that
        // resolves to blank is skipped without launching anything.
        String resolvedUrl = getViewModel2(PlaceholderResolver.class).resolveImsi(url, getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.URL_PARAMETER_VALUE));
        if (!StringUtils2.isBlank(resolvedUrl)) {
            IntentLauncher.openUri(Uri.parse(resolvedUrl));
        }
    }
}
