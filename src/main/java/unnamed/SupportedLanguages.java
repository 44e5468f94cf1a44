package unnamed;

/**
 * The languages this product offers (app codes, region after an underscore). The start hands
 * them to LanguageSettings, which adds "SYSTEM_DEFAULT" itself.
 */
public class SupportedLanguages {
    public static final String[] LANGUAGE_CODES = {"ar", "bg", "cs", "da", "de", "el", "en", "es",
            "es_CL", "fi", "fr", "fr_CA", "he", "hr", "hu", "hy", "it", "ja", "kk", "ko", "lt", "nl",
            "nb", "pl", "pt_BR", "ro", "ru", "sk", "sl", "sv", "th", "tr", "uk", "vi", "zh_CN",
            "zh_TW"};
}
