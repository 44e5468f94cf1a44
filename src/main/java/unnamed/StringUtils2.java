package unnamed;

import android.util.Patterns;

import com.quanorix.framework.proguard.KeepForTests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * <p/>
 * Set of string utilities.
 */
public class StringUtils2 {
    public static String HTTP_PREFIX = "http://";
    public static String HTTPS_PREFIX = "https://";

    /**
     * Null, empty, non-numeric or out-of-range input all throw NumberFormatException, so each
     * yields defaultValue.
     */
    public static long parseLong(String text, long defaultValue) {
        try {
            return java.lang.Long.valueOf(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Same rule as parseLong; a value beyond the int range, such as "3000000000", returns
     * defaultValue.
     */
    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Converts all of the characters in this {@code String} to lower case
     * using the rules of the locale US, regardless the default locale.
     *
     * @return the {@code String}, converted to lowercase.
     * @see String#toLowerCase()
     */
    public static String toLowerCaseUs(String string) {
        // A fixed locale keeps results stable, for example under a Turkish default locale where
        // 'I' lowercases to a dotless i.
        return string.toLowerCase(Locale.US);
    }

    public static String toUpperCaseUs(String string) {
        return string.toUpperCase(Locale.US);
    }

    public static String unescapeXml(String xml) {
        // Blank input, including null, is returned unchanged. "&amp;" is replaced first, so
        // "&amp;lt;" ends as "<".
        if (!isBlank(xml)) {
            xml = xml.replace("&amp;", "&");
            xml = xml.replace("&lt;", "<");
            xml = xml.replace("&gt;", ">");
            xml = xml.replace("&quot;", "\"");
        }
        return xml;
    }

    /**
     * Replaces escaped ampersand sequences with an ampersand.
     */
    public static String unescapeUnicodeAmp(String unicode) {
        // Matches the six literal characters backslash, u, 0, 0, 2, 6, not an ampersand character.
        return unicode.replace("\\u0026", "&");
    }

    /**
     * @param bytes bytes to convert.
     * @return Bytes string represented as hex values.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder();

        // Null or empty input gives an empty string. Each byte becomes two uppercase digits,
        // negative ones as unsigned: {0x0A, -1} gives "0AFF".
        if (bytes != null && bytes.length > 0) {
            for (byte b : bytes) {
                hexString.append(String.format("%02X", b));
            }
        }

        return hexString.toString();
    }

    /**
     * Capitalizes the first character of the input string.
     *
     * @param in The string to be transformed.
     * @return The capitalized version of <em>in</em>, or the original string if <em>in</em> was
     * <em>null</em> or blank.
     */
    public static String capitalizeFirst(String in) {
        // Null and blank strings come back unchanged; uppercasing uses the default locale, and a
        // leading space stays as is.
        if (!StringUtils2.isBlank(in)) {
            in = in.substring(0, 1).toUpperCase() + in.substring(1);
        }

        return in;
    }

    public static String capitalizeFirstOrNull(String in) {
        // Unlike capitalizeFirst, blank input gives null.
        if (!StringUtils2.isBlank(in)) {
            return Character.toUpperCase(in.charAt(0)) + in.substring(1);
        } else {
            return null;
        }
    }

    public static String escapeXml(String msg) {

        // Whitespace-only input also gives an empty string, not the spaces.
        if (isBlank(msg)) {
            return "";
        }

        final StringBuilder escaped = new StringBuilder(2 * msg.length());

        for (int i = 0, size = msg.length(); i < size; i++) {
            char ch = msg.charAt(i);
            // ASCII letters and digits need no escaping and skip the switch.
            if (isAlphanumeric(ch)) {
                escaped.append(ch);
                continue;
            }

            switch (ch) {
                case '"':
                    escaped.append("&quot;");
                    break;
                case '&':
                    // An ampersand already starting &lt;, &gt;, &amp; or &quot; is kept so escaped
                    // text is not escaped twice: "a &amp; b" stays, "a & b" becomes "a &amp; b".
                    int endPos = msg.indexOf(";", i);
                    if (endPos > 0) {
                        String es = msg.substring(i, endPos);

                        if (es.equals("&lt") || es.equals("&gt") || es.equals("&amp") || es.equals("&quot")) {
                            escaped.append(ch);
                        } else {
                            escaped.append("&amp;");
                        }

                    } else {
                        escaped.append("&amp;");
                    }
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                // Characters outside the XML ranges are dropped. Each UTF-16 char is tested alone,
                // so surrogate halves fail and characters above U+FFFF are dropped too.
                // Apostrophes pass unescaped.
                default:
                    if (isValidXmlChar(ch)) {
                        escaped.append(ch);
                    }
                    break;
            }
        }
        return escaped.toString();
    }

    public static boolean isAlphanumeric(char c) {
        return (c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z');
    }

    /**
     * Surrogates 0xD800-0xDFFF, 0xFFFE, 0xFFFF and control characters other than tab, LF and CR
     * are rejected.
     */
    public static boolean isValidXmlChar(int codePoint) {
        /* [#x9 | #xA | #xD] | [#x20-#xD7FF] | [#xE000-#xFFFD] | [#x10000-#x10FFFF]
         */
        return codePoint == 0x9
                || codePoint == 0xA
                || codePoint == 0xD
                || (codePoint >= 0x20 && codePoint <= 0xD7FF)
                || (codePoint >= 0xE000 && codePoint <= 0xFFFD)
                || (codePoint >= 0x10000 && codePoint <= 0x10FFFF);
    }

    /**
     * Algorithm is using original list order.
     * <p>
     * Returns the first string of list1 that starts with any string of list2, or an empty string.
     */
    public static String firstMatchingPrefix(List<String> list1, List<String> list2) {
        // Empty string when either list is null or empty or nothing matches. The list1 order
        // decides which match wins, and a blank match does not end the search.
        String result = "";

        if (!CollectionUtils.isNullOrEmpty(list1)
                && !CollectionUtils.isNullOrEmpty(list2)) {

            for (String candidate : list1) {
                if (!isBlank(result)) {
                    return result;
                }

                for (String prefix : list2) {
                    if (candidate.startsWith(prefix)) {
                        result = candidate;
                        break;
                    }
                }
            }
        }

        return result;
    }

    public static String nullToEmpty(String string) {
        return string == null ? "" : string;
    }

    public static boolean isEmptySequence(CharSequence chars) {
        return chars == null || chars.length() == 0;
    }

    public static boolean isBlank(String string) {
        return string == null || string.trim().length() == 0;
    }

    /**
     * The empty string gives false; the pattern is compiled on every call.
     */
    public static boolean isDigitsOnly(String text) {
        return Pattern.compile("[0-9]+").matcher(text).matches();
    }

    public static String ensureHttpPrefix(String url) {
        return (url.startsWith(HTTP_PREFIX) || url.startsWith(HTTPS_PREFIX)) ? url : HTTP_PREFIX + url;
    }

    /**
     * Format string using default locale.
     *
     * @param format the format
     * @param args   the format args
     * @return the formatted text
     */
    public static String format(String format, Object... args) {
        return formatWith(true, format, args);
    }

    /**
     * Format string using the default locale if requested and not Arabic, else using US.
     *
     * @param format the format
     * @param args   the format args
     * @return the formatted text, or an empty string if formatting fails
     */
    @KeepForTests
    public static String formatWith(boolean withLocale, String format, Object... args) {
        String formattedText;
        try {
            Locale formatLocale = Locale.US;
            // Arabic default locales fall back to US so formatted digits stay Latin.
            if (withLocale && !ArabicDigits.isArabicLocale(Locale.getDefault())) {
                formatLocale = Locale.getDefault();
            }
            formattedText = String.format(formatLocale, format, args);
        } catch (Exception e) {
            // Any failure, such as a bad pattern or a missing argument, is logged and yields an
            // empty string.
            formattedText = "";
            Logger3.error(StringUtils2.class, "${34}", format, "${35}", e);
        }

        return formattedText;
    }

    /**
     * Formats an IPv4 address stored with the first octet in the lowest byte.
     */
    public static String intToIpAddress(int ip) {
        return formatWith(false, "%d.%d.%d.%d", ip & 0xff, ip >> 8 & 0xff, ip >> 16 & 0xff, ip >> 24 & 0xff);
    }

    public static boolean safeEquals(String first, String second) {
        // Two nulls are equal; a single null is not.
        return first == second || first != null && first.equals(second);
    }

    public static boolean equalsIgnoreCase(String controlString, String subsequence) {
        // False whenever either argument is null, even both; lowercasing uses the default locale.
        return (controlString != null) &&
                (subsequence != null) &&
                controlString.toLowerCase().equals(subsequence.toLowerCase());
    }

    /**
     * Checks approximately if text is email.
     *
     * @param text string to test
     * @return true if string is probably email
     */
    public static boolean isEmailAddress(String text) {
        return !isBlank(text) && Pattern.compile("\\w+([-+.']\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*").matcher(text).matches();
    }

    /**
     * Checks approximately if text is phone number.
     *
     * @param text string to test
     * @return true if string is probably phone number
     */
    public static boolean isPhoneNumber(String text) {
        // No blank check here, unlike isEmailAddress and isWebUrl.
        return Patterns.PHONE.matcher(text).matches();
    }

    public static boolean isWebUrl(String text) {
        return !isBlank(text) && Patterns.WEB_URL.matcher(text).matches();
    }

    /**
     * Convenience method to join a list of strings in the form of: "string1<delim>string2<delim>..."
     */
    public static String join(Iterable<String> strings, String delimeter) {
        StringBuilder builder = new StringBuilder();
        Iterator<String> iter = strings.iterator();
        // An empty iterable gives an empty string; no trailing delimiter is added.
        while (iter.hasNext()) {
            builder.append(iter.next());
            if (iter.hasNext()) {
                builder.append(delimeter);
            }
        }

        return builder.toString();
    }

    /**
     * Removes a leading CDATA opening and a trailing CDATA closing.
     */
    public static String stripCdata(String text) {
        // The opening is stripped only at the very start and the closing only at the very end,
        // each independently.
        return text.replaceAll("(?:^<!\\[CDATA\\[|\\]\\]>$)", "");
    }

    public static String removeWhitespace(String text) {
        return text.replaceAll("\\s", "");
    }

    public static List<String> splitToList(String text, String splitBy) {
        if (StringUtils2.isBlank(text) || StringUtils2.isEmptySequence(splitBy)) {
            return new ArrayList<>();
        }

        // splitBy is a regular expression and trailing empty parts are dropped: splitting "a.b" by
        // "." gives an empty list. The copy makes the result resizable.
        return new ArrayList<>(Arrays.asList(text.split(splitBy)));
    }

    /**
     * Only one mark, and only at the start, is removed.
     */
    public static String removeBidiMarks(String input) {
        // U+200E (LEFT-TO-RIGHT MARK)
        // U+200F (RIGHT-TO-LEFT MARK)
        return input.replaceFirst("^[\\x{200e}\\x{200f}]", "");
    }

    public static class ArabicDigits {

        public static boolean isArabicLocale(Locale locale) {
            // Only the language code counts; the country is ignored.
            return "ar".equals(locale.getLanguage());
        }

        public static String toLatinDigits(String arabicString) {
            StringBuilder result = new StringBuilder("");

            for (int i = 0; i < arabicString.length(); i++) {
                result.append(toLatinDigit(arabicString.charAt(i)));
            }

            return result.toString();
        }

        /**
         * Maps Arabic-Indic digits U+0660 to U+0669; every other character, including the extended
         * forms from U+06F0, comes back unchanged.
         */
        public static char toLatinDigit(char arabicCharacter) {
            switch (arabicCharacter) {
                case '\u0660':
                    return '0'; // ٠
                case '\u0661':
                    return '1'; // ١
                case '\u0662':
                    return '2'; // ٢
                case '\u0663':
                    return '3'; // ٣
                case '\u0664':
                    return '4'; // ٤
                case '\u0665':
                    return '5'; // ٥
                case '\u0666':
                    return '6'; // ٦
                case '\u0667':
                    return '7'; // ٧
                case '\u0668':
                    return '8'; // ٨
                case '\u0669':
                    return '9'; // ٩
                default:
                    return arabicCharacter;
            }
        }
    }
}
