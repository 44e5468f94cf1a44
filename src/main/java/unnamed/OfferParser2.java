/*
 * Parses a JSON offer string into a CountryFilter holding the filter mode, country set, start and
 * end times, name and purchase item. It returns null for blank input, for a missing or "none"
 * offer type, for unparsable times, for a start not before the end, or for a blank name. Any
 * exception, such as malformed JSON, is logged and also gives null.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

public class OfferParser2 {

    /**
     * A single static formatter is shared by every parseTime call and uses the default locale and
     * time zone.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public static CountryFilter parseOffer(final String rawData) {
        CountryFilter result = null;
        try {
            if (!StringUtils2.isBlank(rawData)) {
                JSONObject offerData = new JSONObject(rawData);
                CountryFilter.FilterMode offerType = parseOfferType(offerData.optString("offer-type-v2"));
                String countryStr = offerData.optString("offer-countries");
                // Country codes are uppercased with US locale rules before being split.
                countryStr = (countryStr != null) ? StringUtils2.toUpperCaseUs(countryStr) : "";
                long startTime = parseTime(offerData.optString("offer-start-time"));
                long endTime = parseTime(offerData.optString("offer-end-time"));
                String offerName = offerData.optString("offer-name");
                String offerCount = offerData.optString("offer-purchase-item");
                // Start must be strictly before end, so equal start and end times give no offer.
                // The purchase item is not checked and may be blank.
                if (offerType != null && startTime != -1 && endTime != -1 && startTime < endTime && !StringUtils2.isBlank(offerName)) {
                    result = new CountryFilter();
                    result.setFilterMode(offerType);
                    // The string is split on commas only, so "at, de" becomes "AT" and " DE" with
                    // the leading space kept.
                    result.setCountries(new HashSet<>(Arrays.asList(countryStr.split(","))));
                    result.setStartTime(startTime);
                    result.setEndTime(endTime);
                    result.setRegionCode(offerName);
                    result.setDisplayName(offerCount);
                }
            }
        } catch (Exception e) {
            Logger3.error(OfferParser2.class, "${1399}", e);
        }
        return result;
    }

    public static long parseTime(final String timeStr) {
        if (timeStr != null) {
            try {
                // A time string that does not match yyyy-MM-dd HH:mm throws ParseException and
                // falls through to -1.
                return DATE_FORMAT.parse(timeStr).getTime();
            } catch (ParseException e) {
                // return -1
            }
        }

        return -1;
    }

    /**
     * Only the two exact lowercase strings map to a filter mode. "none", any other string and null
     * all give null, which parseOffer treats as no offer.
     */
    public static CountryFilter.FilterMode parseOfferType(final String typeString) {
        if (typeString != null) {
            if (typeString.equals("include-countries")) {
                return CountryFilter.FilterMode.INCLUDE_COUNTRIES;
            } else if (typeString.equals("exclude-countries")) {
                return CountryFilter.FilterMode.EXCLUDE_COUNTRIES;
            } else if (typeString.equals("none")) {
                // Show no offer
                return null;
            }
        }
        return null;
    }
}
