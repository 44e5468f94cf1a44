/*
 * Parses a JSON string into a country-based offer filter: an include or exclude mode plus a set of
 * country codes.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONObject;

public class OfferFilter {

    public Set<String> countries;
    public OfferType offerType;

    public enum OfferType {
        EXCLUDE_COUNTRIES,
        INCLUDE_COUNTRIES
    }

    // internal json key
    private static final String COUNTRIES = "offer-countries";
    private static final String OFFER_TYPE = "offer-type-v2";

    // json values
    private static final String INCLUDE_COUNTRIES_VALUE = "include-countries";

    /**
     * Returns null for blank input, for JSON that fails to parse (the exception is logged) and
     * when parseOfferType yields null. Example:
     * {"offer-type-v2":"include-countries","offer-countries":"de,at"} gives INCLUDE_COUNTRIES with
     * {"DE","AT"}.
     */
    public static OfferFilter fromJson(String json) {
        OfferFilter offerFilter = null;
        try {
            if (!StringUtils2.isBlank(json)) {
                JSONObject offerFilterJson = new JSONObject(json);

                OfferType offerType = parseOfferType(offerFilterJson.optString(OFFER_TYPE));
                String countriesCsv = offerFilterJson.optString(COUNTRIES);

                // The codes are upper-cased but not trimmed, so "de, at" yields "DE" and " AT".
                // Duplicate codes collapse in the HashSet.
                countriesCsv = countriesCsv != null ? StringUtils2.toUpperCaseUs(countriesCsv) : "";

                if (offerType != null) {
                    offerFilter = new OfferFilter();
                    offerFilter.setOfferType(offerType);
                    offerFilter.setCountries(new HashSet<>(Arrays.asList(countriesCsv.split(","))));
                }
            }
        } catch (Exception e) {
            Logger3.error(OfferFilter.class, "${761}", e);
        }

        return offerFilter;
    }

    /**
     * Only the exact, case-sensitive text include-countries maps to INCLUDE_COUNTRIES. Any other
     * non-null text, such as "Include-Countries", maps to EXCLUDE_COUNTRIES, and null gives null.
     */
    public static OfferType parseOfferType(String offerTypeText) {
        OfferType offerType = null;
        if (offerTypeText != null) {
            if (offerTypeText.equals(INCLUDE_COUNTRIES_VALUE)) {
                offerType = OfferType.INCLUDE_COUNTRIES;
            } else {
                offerType = OfferType.EXCLUDE_COUNTRIES;
            }
        }

        return offerType;
    }

    public Set<String> getCountries() {
        return countries;
    }

    public OfferType getOfferType() {
        return offerType;
    }

    public void setCountries(Set<String> countries) {
        this.countries = countries;
    }

    public void setOfferType(OfferType offerType) {
        this.offerType = offerType;
    }
}
