/*
 * Parses an experiment configuration JSON into a CountryFilter2. parse reads the variant, filter
 * type, country list and three timestamps through parseType and parseTime. It returns
 * CountryFilter2.EMPTY when the input is blank, is not valid JSON or fails the checks, so callers
 * never get null.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONObject;

public class ExperimentConfigParser {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    @NonNull
    public static CountryFilter2 parse(@Nullable String experimentJson) {
        CountryFilter2 experiment = CountryFilter2.EMPTY;

        try {
            if (!StringUtils2.isBlank(experimentJson)) {
                JSONObject config = new JSONObject(experimentJson);
                String variant = config.optString("test-variant");
                CountryFilter2.FilterMode type = parseType(config.optString("test-type"));
                // Countries are uppercased and split on commas without trimming, so "de, at" gives
                // "DE" and " AT".
                String countriesString = config.optString("test-countries").toUpperCase();
                long startTime = parseTime(config.optString("test-start"));
                long endTime = parseTime(config.optString("test-end"));
                // A missing key gives an empty string from optString; that string fails to parse
                // and becomes -1.
                long trackTime = parseTime(config.optString("test-track-end"));

                // Requires a variant, an include or exclude type, a start at or after the epoch,
                // an end later than the start and a parseable track end; the track end is not
                // compared with the other two times.
                if (!StringUtils2.isBlank(variant) && type != CountryFilter2.FilterMode.NONE && startTime >= 0 && startTime < endTime && trackTime >= 0) {
                    experiment = new CountryFilter2(
                            variant,
                            type,
                            new HashSet<>(Arrays.asList(countriesString.split(","))),
                            startTime,
                            endTime,
                            trackTime,
                            experimentJson
                    );
                }
            }
        } catch (Exception e) {
            Logger3.error(ExperimentConfigParser.class, "${470}", e);
        }

        return experiment;
    }

    /**
     * Uses the shared "yyyy-MM-dd HH:mm" format in the default time zone and returns epoch
     * milliseconds, or -1 for null or unparseable text.
     */
    public static long parseTime(String timeString) {
        long time = -1;

        try {
            if (timeString != null) {
                time = DATE_FORMAT.parse(timeString).getTime();
            }
        } catch (ParseException ignored) {
        }

        return time;
    }

    /**
     * Returns null only for null input; any text other than the two known types maps to NONE.
     */
    public static CountryFilter2.FilterMode parseType(String typeString) {
        CountryFilter2.FilterMode type = null;
        if (typeString != null) {
            if (typeString.equals("include-countries")) {
                type = CountryFilter2.FilterMode.INCLUDE_COUNTRIES;
            } else if (typeString.equals("exclude-countries")) {
                type = CountryFilter2.FilterMode.EXCLUDE_COUNTRIES;
            } else {
                type = CountryFilter2.FilterMode.NONE;
            }
        }
        return type;
    }
}
