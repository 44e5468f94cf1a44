/*
 * Abstract task holding a URL that it opens when the activation event arrives. It counts as
 * enabled only when the URL is not blank. Before opening, placeholders in the URL are resolved
 * with a string setting read through the module provider, and a blank result is skipped.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.quanorix.framework.commands.Handler;

/**
 * Executes action on activation event.
 *
 */
public abstract class OpenUrlCommand extends ActivationTaskBase {

    public final String url;

    public OpenUrlCommand(@Nullable  String url) {

        this.url = url;
    }

    @Override
    public boolean isEnabled() {
        return !StringUtils2.isBlank(url);
    }

    @Handler(declaredIn = PreferenceKeys.class, key = "${715}")
    public void onTriggered(final ActivationEvent activationEvent) {
        openUrl(url);
    }

    @Override
    public ValueHolder2 getComponent() {
        return null;
    }

    public final void openUrl(@Nullable String rawUrl) {
        // The raw URL may contain placeholders; resolveImsi fills them from the string setting
        // passed as the second argument.
        String resolvedUrl = getViewModel2(PlaceholderResolver.class).resolveImsi(
                rawUrl,
                getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.stringSettingT0));
        if (!StringUtils2.isBlank(resolvedUrl)) {
            Uri parsedUri = Uri.parse(resolvedUrl);
            IntentLauncher.openUri(parsedUri);
        }
    }

}
