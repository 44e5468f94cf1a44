package unnamed;

import java.util.Locale;

/**
 * The languages the app knows, each with the region it stands for when only the language is
 * given and its Windows language id (LCID). App codes use an underscore ("pt_BR"); tags sent out
 * use a hyphen ("pt-BR"). "iw" is the old code for Hebrew and is read as "he".
 */
public class LanguageCodes {
    /** Code, default region, language id. */
    public static final Object[][] LANGUAGES = {
            {"ar", "SA", 1025}, {"bg", "BG", 1026}, {"cs", "CZ", 1029}, {"da", "DK", 1030},
            {"de", "DE", 1031}, {"el", "GR", 1032}, {"en", "US", 1033}, {"es", "ES", 3082},
            {"es_CL", "CL", 13322}, {"fi", "FI", 1035}, {"fr", "FR", 1036}, {"fr_CA", "CA", 3084},
            {"he", "IL", 1037}, {"hr", "HR", 1050}, {"hu", "HU", 1038}, {"hy", "AM", 1067},
            {"it", "IT", 1040}, {"ja", "JP", 1041}, {"kk", "KZ", 1087}, {"ko", "KR", 1042},
            {"lt", "LT", 1063}, {"nl", "NL", 1043}, {"nb", "NO", 1044}, {"pl", "PL", 1045},
            {"pt_BR", "BR", 1046}, {"ro", "RO", 1048}, {"ru", "RU", 1049}, {"sk", "SK", 1051},
            {"sl", "SI", 1060}, {"sv", "SE", 1053}, {"th", "TH", 1054}, {"tr", "TR", 1055},
            {"uk", "UA", 1058}, {"vi", "VN", 1066}, {"zh_CN", "CN", 2052}, {"zh_TW", "TW", 1028}};

    /** The entry used for a code the table does not hold: English. */
    public static final int DEFAULT_ENTRY = 6;

    /**
     * Splits "de_AT", "de-at" or "DE" into lower-case language and upper-case region ("" when
     * there is none); "iw" becomes "he".
     */
    public static String[] split(String code) {
        String[] parts = (code == null ? "" : code.trim()).split("[_-]");
        String language = parts[0].toLowerCase(Locale.ROOT);
        if ("iw".equals(language)) {
            language = "he";
        }
        String region = parts.length > 1 ? parts[1].toUpperCase(Locale.ROOT) : "";
        return new String[]{language, region};
    }

    /**
     * The table entry for a code: the exact code with its region first, else the entry of its
     * language alone, else the first entry of its language ("pt" gives "pt_BR"), else null.
     */
    public static Object[] findEntry(String code) {
        String[] wanted = split(code);
        Object[] languageOnly = null;
        Object[] firstOfLanguage = null;
        for (Object[] entry : LANGUAGES) {
            String[] known = split((String) entry[0]);
            if (!known[0].equals(wanted[0])) {
                continue;
            }
            if (!wanted[1].isEmpty() && wanted[1].equals(entry[1])) {
                return entry;
            }
            if (known[1].isEmpty()) {
                languageOnly = entry;
            } else if (firstOfLanguage == null) {
                firstOfLanguage = entry;
            }
        }
        return languageOnly != null ? languageOnly : firstOfLanguage;
    }

    public static boolean isSupported(String language) {
        return !StringUtils2.isBlank(language) && findEntry(language) != null;
    }

    /**
     * How well an available app language fits a wanted locale: 0 other language, 1 same language
     * but another region, 2 same language with no region given, 3 same language and region.
     */
    public static int getMatchLevel(String wanted, String available) {
        String[] w = split(wanted);
        String[] a = split(available);
        if (w[0].isEmpty() || !w[0].equals(a[0])) {
            return 0;
        }
        if (a[1].isEmpty()) {
            return 2;
        }
        return a[1].equals(w[1]) ? 3 : 1;
    }

    /**
     * The code as a language tag: lower-case language, upper-case region, joined by a hyphen.
     * A null code gives "".
     */
    public static String normalize(String code) {
        if (code == null) {
            return "";
        }
        String[] parts = (code.trim()).split("[_-]");
        String language = parts[0].toLowerCase(Locale.ROOT);
        return parts.length > 1 ? language + "-" + parts[1].toUpperCase(Locale.ROOT) : language;
    }

    /** The full locale of a language in the app's form ("de" gives "de_DE"); English when unknown. */
    public static String getLocaleTag(String language) {
        Object[] entry = findEntry(language);
        if (entry == null) {
            entry = LANGUAGES[DEFAULT_ENTRY];
        }
        return split((String) entry[0])[0] + "_" + entry[1];
    }

    /** The full locale of an app language as a language tag ("pt_BR" gives "pt-BR"). */
    public static String getLanguageTag(String code) {
        return getLocaleTag(code).replace('_', '-');
    }

    /** The language id of an app language; that of English when the code is unknown. */
    public static int getLanguageId(String code) {
        Object[] entry = findEntry(code);
        return (Integer) (entry == null ? LANGUAGES[DEFAULT_ENTRY] : entry)[2];
    }
}
