/*
 * Resolves the app's UI language from a stored setting, the system locale and the product's list
 * of available languages. getLanguage tries the stored value first, then the closest available
 * match to the system locale, then the default. The available list and the default are loaded
 * lazily from the product config module on first use. setLanguage applies the locale and stores
 * either the concrete code or the SYSTEM_DEFAULT marker, so a follow-system choice is resolved
 * again on each read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LanguageSettings extends BaseDetector implements CompositeBridge {
    /**
     * Default language; stays null until loadLanguages or setAvailableLanguages runs.
     */
    public String selectedLanguage = null;
    /**
     * Sorted available codes with the SYSTEM_DEFAULT marker inserted; stays null until loaded.
     */
    public List<String> availableLanguages;

    public String getLanguage() {
        String settingLanguage = getStoredLanguage();
        // A blank or SYSTEM_DEFAULT stored value means the system locale is followed.
        if (StringUtils2.isBlank(settingLanguage) || "SYSTEM_DEFAULT".equals(settingLanguage)) {
            settingLanguage = getSystemLanguage();
        }

        // Falls back to the default when the system match is still blank.
        if (StringUtils2.isBlank(settingLanguage)) {
            settingLanguage = getDefaultLanguage();
        }

        return settingLanguage;
    }

    public final String getSystemLanguage() {
        final String systemLocale = ResourceUtils.getDefaultLocaleTag();
        return findClosestLanguage(systemLocale);
    }

    public final String getDefaultLanguage() {
        if (selectedLanguage == null) {
            loadLanguages();
        }
        return selectedLanguage;
    }

    public String getStoredLanguage() {
        return getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.applicationLanguage);
    }

    /**
     * Picks the available language with the highest match level. On ties the earlier entry wins.
     * If nothing scores above 0, the default language is used.
     */
    public final String findClosestLanguage(final String language) {
        // Starting at 0 means a language with match level 0 is never chosen, and the strict
        // comparison keeps the first entry that reaches the top score. For example, scores 1, 2, 2
        // select the second entry.
        int maxMatch = 0;
        String closestLanguage = null;
        for (String availableLanguage : getAvailableLanguages()) {
            int currentMatch = LanguageCodes.getMatchLevel(language, availableLanguage);
            if (currentMatch > maxMatch) {
                maxMatch = currentMatch;
                closestLanguage = availableLanguage;
            }
        }

        if (closestLanguage == null) {
            closestLanguage = getDefaultLanguage();
        }

        return closestLanguage;
    }

    public List<String> getAvailableLanguages() {
        if (availableLanguages == null)
            loadLanguages();
        return availableLanguages;
    }

    /**
     * @param languages list of available languages
     */
    public void setAvailableLanguages(final List<String> languages, final String defaultLanguage) {
        availableLanguages = new ArrayList<>(languages.size());

        if (languages.size() > 0) {
            availableLanguages.addAll(languages);
            // Sorting happens before the marker is added, so the marker's position comes from the
            // index and not from alphabetical order.
            Collections.sort(availableLanguages);

            if (!StringUtils2.isBlank(defaultLanguage)) {
                selectedLanguage = defaultLanguage;
            } else {
                // Without a given default, the alphabetically first language becomes the default.
                selectedLanguage = availableLanguages.get(0);
            }

            // With several languages the marker goes first, and with a single one it goes after
            // it. For example, ["en","de"] becomes [SYSTEM_DEFAULT, de, en], while ["de"] becomes
            // [de, SYSTEM_DEFAULT].
            int index = languages.size() > 1 ? 0 : 1;
            availableLanguages.add(index, "SYSTEM_DEFAULT");
        } else {
            // An empty list falls back to English only, with no SYSTEM_DEFAULT entry.
            selectedLanguage = "en";
            availableLanguages.add("en");
        }
    }

    public final void loadLanguages() {
        List<String> languages = Collections.emptyList();
        // If the product config module is missing, an empty list is passed on, which leads to the
        // English-only fallback.
        if (getViewModel2(ModuleProvider2.class).findModule(ProductConfigModule.class) != null) {
            languages = getViewModel2(ModuleProvider2.class).execute(ProductConfigModule.AVAILABLE_LANGUAGES);
        }

        // The default is the module's first entry in its original order, taken before
        // setAvailableLanguages sorts the list.
        String defaultLanguage = languages.size() > 0 ? languages.get(0) : null;
        setAvailableLanguages(languages, defaultLanguage);
    }

    /**
     * @param languageCode language code, or "SYSTEM_DEFAULT" to follow the system setting.
     */
    public void setLanguage(String languageCode) {
        // For SYSTEM_DEFAULT the applied locale is the closest available match, but the marker
        // itself is stored so later reads keep following the system.
        boolean isDefault = "SYSTEM_DEFAULT".equals(languageCode);
        String systemLocale;
        if (isDefault) {
            systemLocale = ResourceUtils.getDefaultLocaleTag();
            languageCode = findClosestLanguage(systemLocale);
        }

        ResourceUtils.setAppLocale(languageCode);

        String storedLanguage = isDefault ? "SYSTEM_DEFAULT" : languageCode;
        getViewModel2(PropertyStoreAdapter.class).put(AppSettings2.applicationLanguage, storedLanguage);
    }
}
