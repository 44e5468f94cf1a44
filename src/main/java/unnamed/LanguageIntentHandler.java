package unnamed;

import android.content.Intent;

/**
 * Finishes a restart for a language change (PageNavigator.restartForLanguageChange): MainActivity
 * clears KEY_LANGUAGE_CHANGE before it restarts, so the restarted intent still holds the key.
 * The chosen language is then applied to the application's resources too (the activity got it in
 * attachBaseContext), and the key is removed so the same intent is handled once.
 */
public class LanguageIntentHandler {

    public void handleIntent(Intent intent) {
        if (intent != null && intent.hasExtra("KEY_LANGUAGE_CHANGE")
                && !intent.getBooleanExtra("KEY_LANGUAGE_CHANGE", false)) {
            intent.removeExtra("KEY_LANGUAGE_CHANGE");
            ResourceUtils.setAppLocale(ServiceLocator2.getService(LanguageSettings.class).getLanguage());
        }
    }
}
