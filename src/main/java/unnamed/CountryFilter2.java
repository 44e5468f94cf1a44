/*
 * Value object for a country filter. It holds a profile name, an include, exclude or none mode
 * with its set of country codes, a min and max value, flags and a label. Two filters are equal,
 * and hash alike, exactly when all seven fields match.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.Set;

public class CountryFilter2 {
    /**
     * Shared empty filter with blank strings, NONE mode, an empty set and every number zero.
     */
    public static final CountryFilter2 EMPTY = new CountryFilter2("", FilterMode.NONE, new HashSet(), 0, 0, 0, "");
    @NonNull
    public Set<String> countryCodes;
    public long flags;
    @NonNull
    public String label;
    public long maxValue;
    public long minValue;
    @NonNull
    public FilterMode mode;
    @NonNull
    public String profileName;

    public enum FilterMode {
        EXCLUDE_COUNTRIES,
        INCLUDE_COUNTRIES,
        NONE
    }

    public CountryFilter2(@NonNull String profileName, @NonNull FilterMode mode, @NonNull Set<String> countryCodes, long minValue, long maxValue, long flags, @NonNull String label) {
        this.profileName = profileName;
        this.mode = mode;
        this.countryCodes = countryCodes;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.flags = flags;
        this.label = label;
    }

    @NonNull
    public String getProfileName() {
        return this.profileName;
    }

    @NonNull
    public FilterMode getMode() {
        return this.mode;
    }

    @NonNull
    public Set<String> getCountryCodes() {
        return this.countryCodes;
    }

    public long getMinValue() {
        return this.minValue;
    }

    public long getMaxValue() {
        return this.maxValue;
    }

    public long getFlags() {
        return this.flags;
    }

    @NonNull
    public String getLabel() {
        return this.label;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class must match, so a subclass instance never equals a CountryFilter2.
        if (obj == null || CountryFilter2.class != obj.getClass()) {
            return false;
        }
        CountryFilter2 countryFilter = (CountryFilter2) obj;
        // Country codes are compared with Set.equals, so the order of codes does not matter.
        return this.minValue == countryFilter.minValue && this.maxValue == countryFilter.maxValue && this.flags == countryFilter.flags && this.profileName.equals(countryFilter.profileName) && this.mode == countryFilter.mode && this.countryCodes.equals(countryFilter.countryCodes) && this.label.equals(countryFilter.label);
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the same seven fields that equals uses, starting from 17 * 31
        // = 527, so equal filters hash alike. The long fields go through Long.hashCode, which XORs
        // their two 32-bit halves.
        return ((((((527 + this.profileName.hashCode()) * 31 + this.mode.hashCode()) * 31 + this.countryCodes.hashCode()) * 31 + Long.valueOf(this.minValue).hashCode()) * 31 + Long.valueOf(this.maxValue).hashCode()) * 31 + Long.valueOf(this.flags).hashCode()) * 31 + this.label.hashCode();
    }
}
