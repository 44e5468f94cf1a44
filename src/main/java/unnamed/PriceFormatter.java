package unnamed;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Formats a yearly price as its monthly share, in the form of the store's price string (same
 * currency sign, position and decimal separator).
 */
public class PriceFormatter {
    public static final Pattern AMOUNT = Pattern.compile("\\d(?:[\\d\\s.,\u00a0]*\\d)?");

    /**
     * @param yearlyPriceMicros the yearly price in millionths of the currency unit
     * @param yearlyPrice the store's formatted yearly price, e.g. "$120.00" or "23,99 €"
     * @return the monthly share, e.g. "$10.00" or "2,00 €"
     */
    public static String format(long yearlyPriceMicros, String yearlyPrice) {
        String amount = String.format(Locale.US, "%.2f", yearlyPriceMicros / 12 / 1_000_000.0);
        Matcher matcher = yearlyPrice == null ? null : AMOUNT.matcher(yearlyPrice);
        if (matcher == null || !matcher.find()) {
            return amount;
        }
        // A separator followed by exactly two digits at the end of the number is the decimal one.
        String number = matcher.group();
        char decimalSeparator = '.';
        int last = Math.max(number.lastIndexOf('.'), number.lastIndexOf(','));
        if (last >= 0 && number.length() - last - 1 == 2) {
            decimalSeparator = number.charAt(last);
        }
        return yearlyPrice.substring(0, matcher.start()) + amount.replace('.', decimalSeparator)
                + yearlyPrice.substring(matcher.end());
    }
}
