package unnamed;

import com.quanorix.framework.commands.Handler;

/**
 * Applies the language the user chooses (LanguageSelectionFragment's OK, sent by
 * OptionSelectionPresenter.submitOption as LockEvents.optionKey): LanguageSettings stores and
 * applies it, and the language in use is published (PreferenceKeys2.STRING_SETTING_16). Its
 * handlers follow a change: OptionSelectionPresenter posts it to its pages, which restart in it
 * (PageNavigator.restartForLanguageChange); the shortcuts and notifications are shown again.
 */
public class LanguageController extends AbstractFeatureHandler {

    @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.OPTION_NAME)
    public void onOptionSelected(String languageCode) {
        LanguageSettings languageSettings = getPresenter(LanguageSettings.class);
        languageSettings.setLanguage(languageCode);
        getCoreComponent().publish(PreferenceKeys2.STRING_SETTING_16, languageSettings.getLanguage());
    }

    /** The language in use (LockEvents.APP_LANGUAGE and the names joined to it). */
    @Handler(declaredIn = LockEvents.class, key = LockEvents.Keys.LANGUAGE_NAME)
    public String getLanguage() {
        return getPresenter(LanguageSettings.class).getLanguage();
    }
}
