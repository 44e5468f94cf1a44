/*
 * Turns an offer JSON string into a CountryFilter that says which countries an offer covers and
 * when. Fields are read with optString, and the type and the times are converted by the two helper
 * methods. A filter comes back only when the type is recognised and the offer name is not blank;
 * otherwise, and on any exception, the result is null.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

public class OfferParser
{
    /**
     * One shared formatter with pattern year-month-day hour:minute; no time zone is set, so the
     * device's default zone applies.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US);

    public static CountryFilter parseOffer(String offer)
    {
        try
        {
            if (!StringUtils2.isBlank(offer))
            {
                JSONObject offerObj = new JSONObject(offer);
                CountryFilter.FilterMode offerType = parseOfferType(offerObj.optString("offer-type-v2"));
                String offerCountries = offerObj.optString("offer-countries");
                // Country codes are upper-cased here and split on commas at 862 with no trimming,
                // so "de, fr" becomes "DE" and " FR".
                offerCountries = (offerCountries != null) ? StringUtils2.toUpperCaseUs(offerCountries) : "";
                // A missing or malformed time becomes -1 instead of failing the whole offer.
                long offerStartTime = parseTime(offerObj.optString("offer-start-time"));
                long offerEndTime = parseTime(offerObj.optString("offer-end-time"));
                String offerName = offerObj.optString("offer-name");
                String offerDisplayName = offerObj.optString("offer-purchase-item");

                if (offerType != null && !StringUtils2.isBlank(offerName))
                {
                    CountryFilter countryFilter = new CountryFilter();
                    countryFilter.setFilterMode(offerType);
                    // An empty countries string splits into a set that holds one empty string.
                    countryFilter.setCountries(new HashSet<>(Arrays.asList(offerCountries.split(","))));
                    countryFilter.setRegionCode(offerName);
                    countryFilter.setDisplayName(offerDisplayName);
                    countryFilter.setStartTime(offerStartTime);
                    countryFilter.setEndTime(offerEndTime);

                    return countryFilter;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception, such as malformed JSON, is logged and the method falls through to
            // return null.
            Logger3.error(OfferParser.class, e);
        }

        return null;
    }

    public static long parseTime(String offerTime)
    {
        if (offerTime != null)
        {
            try
            {
                // On success, returns epoch milliseconds; text the pattern cannot parse falls
                // through to -1.
                Date date = DATE_FORMAT.parse(offerTime);

                return date.getTime();
            }
            catch (ParseException e)
            {
                // Ignore the exception.
            }
        }

        return -1;
    }

    public static CountryFilter.FilterMode parseOfferType(String offerType)
    {
        // Only exact, case-sensitive matches are accepted; any other value returns null, which
        // makes parseOffer return null.
        if (offerType != null)
        {
            if (offerType.equals("include-countries"))
            {
                return CountryFilter.FilterMode.INCLUDE_COUNTRIES;
            }
            else if (offerType.equals("exclude-countries"))
            {
                return CountryFilter.FilterMode.EXCLUDE_COUNTRIES;
            }
        }

        return null;
    }
}
