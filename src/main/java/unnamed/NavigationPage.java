/*
 * When a navigation event is handled, builds a URL from baseUrl with the active user's token put
 * in for the placeholder and opens it. Navigation is enabled exactly when the feature is enabled.
 */
package unnamed;

import android.net.Uri;

import com.quanorix.framework.commands.Handler;

import java.util.HashMap;
import java.util.Map;

public class NavigationPage extends AppConfig {

    public final String baseUrl;

    public NavigationPage() {
        // Without an argument the base URL is the serverUrl from RemoteConfig.
        this(RemoteConfig.getInstance().serverUrl);
    }

    public NavigationPage(final String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public boolean isNavigationEnabled() {
        return isFeatureEnabled();
    }

    public final String getNavigationToken() {
        final String token = ActiveUser.getInstance().getToken();
        // A blank token becomes "", so the placeholder is replaced with nothing rather than left
        // in the URL.
        return StringUtils2.isBlank(token) ? "" : token;
    }


    @Handler(declaredIn = PreferenceKeys.class, key = "${715}")
    public void onNavigationRequested(final ActivationEvent activationEvent) {

        final Map<String, String> replacementMap = new HashMap<>();
        replacementMap.put("[[navigationToken]]", getNavigationToken());

        // Replaces each occurrence of the "[[navigationToken]]" placeholder in baseUrl with the
        // token.
        String result = getViewModel2(PlaceholderResolver.class).replaceAll(baseUrl, replacementMap);

        // A blank result opens nothing.
        if (!StringUtils2.isBlank(result)) {
            IntentLauncher.openUri(Uri.parse(result));
        }
    }

    @Override
    public ValueHolder2 getComponent() {
        return LicenseActivationTypes.WEB_ACTIVATION;
    }
}
