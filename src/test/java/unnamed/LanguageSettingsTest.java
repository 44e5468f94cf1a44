package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LanguageSettingsTest {

    /**
     * The system locale is matched to the product's languages: same language and region first,
     * then the language alone, then another region of the language; the old Hebrew code counts. A
     * locale the product lacks gets the default language.
     */
    @Test
    public void systemLocalePicksTheClosestProductLanguage() {
        LanguageSettings settings = new LanguageSettings();
        settings.setAvailableLanguages(Arrays.asList(SupportedLanguages.LANGUAGE_CODES), "en");

        assertEquals("fr_CA", settings.findClosestLanguage("fr_CA"));
        assertEquals("fr", settings.findClosestLanguage("FR_be"));
        assertEquals("pt_BR", settings.findClosestLanguage("pt_PT"));
        assertEquals("he", settings.findClosestLanguage("iw_IL"));
        assertEquals("en", settings.findClosestLanguage("sw_KE"));
        assertEquals("en", settings.getDefaultLanguage());
    }
}
