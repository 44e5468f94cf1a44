/*
 * Mutable holder for one country filter: a region code and display name, a start and end time, a
 * set of countries, a mode that says whether those countries are included or excluded, and a limit
 * that starts at 50. equals and hashCode compare region code, countries, mode, start time and end
 * time. They ignore displayName and limit, so two filters that differ only in those fields are
 * equal and hash alike.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public class CountryFilter {
    public String regionCode;
    public String displayName;
    public long startTime;
    public long endTime;
    public Set<String> countries;
    public FilterMode filterMode;
    /**
     * Starts at 50 and, like displayName, plays no part in equals or hashCode.
     */
    public int limit = 50;

    public Set<String> getCountries() {
        return countries;
    }

    public int getLimit() {
        return limit;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getDisplayName() {
        return displayName;
    }

    @Override
    public boolean equals(final Object countryFilter) {
        return this == countryFilter || (
                countryFilter instanceof CountryFilter &&
                        Objects.equals(regionCode, ((CountryFilter) countryFilter).regionCode) &&
                        Objects.equals(countries, ((CountryFilter) countryFilter).getCountries()) &&
                        filterMode == ((CountryFilter) countryFilter).filterMode &&
                        startTime == ((CountryFilter) countryFilter).startTime &&
                        endTime == ((CountryFilter) countryFilter).endTime
        );
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal filters always hash alike.
        // Changing any of these fields while the filter is an element of a HashSet or a key in a
        // HashMap leaves it filed under its old hash, where lookups no longer find it.
        return Objects.hash(regionCode, countries, filterMode, startTime, endTime);
    }

    public long getStartTime() {
        return startTime;
    }

    public FilterMode getFilterMode() {
        return filterMode;
    }

    public void setCountries(Set<String> countries) {
        this.countries = countries;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Stores the value as the end time. Nothing here checks it against startTime, so an end time
     * before the start is kept as given.
     */
    public void setEndTime(long firstDetectAt) {
        endTime = firstDetectAt;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setFilterMode(FilterMode filterMode) {
        this.filterMode = filterMode;
    }

    /**
     * Tells how countries is applied. equals compares the mode with ==, which is exact for enum
     * constants and treats two null modes as equal.
     */
    public enum FilterMode {
        EXCLUDE_COUNTRIES,
        INCLUDE_COUNTRIES
    }
}
