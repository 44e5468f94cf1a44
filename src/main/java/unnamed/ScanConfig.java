/*
 * Mutable settings object with defaults: disabled, auto update and banner on, maxItems 5, the four
 * day counts at 14, the attempt and retry counts at 3, an empty set of ignored packages, and the
 * shared DEFAULT_EXCLUDED_COUNTRIES set. It has only plain getters and setters, so nothing checks
 * ranges or ties fields together; for example, removeAfterDays may be set below warnAfterDays.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class ScanConfig {
    public boolean enabled = false;
    /**
     * Instance initialisers run after class initialisation, so DEFAULT_EXCLUDED_COUNTRIES, though
     * declared further down, is already set here. The field gets that same set object, not a copy.
     * Adding to getExcludedCountries() on any instance still at the default therefore changes the
     * default for every such instance and for all later ones.
     */
    public Set<String> excludedCountries = DEFAULT_EXCLUDED_COUNTRIES;
    public int warnAfterDays = 14;
    public int removeAfterDays = 14;
    public boolean autoUpdate = true;
    public int maxItems = 5;
    public boolean showBanner = true;
    /**
     * Each instance gets its own empty set, unlike excludedCountries.
     */
    public Set<String> ignoredPackages = new HashSet<>();
    public int suspendDays = 14;
    public int resumeDays = 14;
    public int attemptCount = 3;
    public int retryCount = 3;


    /**
     * A mutable HashSet, so iteration order is unspecified.
     */
    public static final Set<String> DEFAULT_EXCLUDED_COUNTRIES = new HashSet<>(Arrays.asList("TR", "IN"));

    public Set<String> getExcludedCountries() {
        return excludedCountries;
    }

    public int getWarnAfterDays() {
        return warnAfterDays;
    }

    public int getRemoveAfterDays() {
        return removeAfterDays;
    }

    public int getMaxItems() {
        return maxItems;
    }

    public Set<String> getIgnoredPackages() {
        return ignoredPackages;
    }

    public int getSuspendDays() {
        return suspendDays;
    }

    public int getResumeDays() {
        return resumeDays;
    }

    public int getAttemptCount() {
        return attemptCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    /**
     * Keeps the caller's set itself, so later changes the caller makes show through this config.
     */
    public void setExcludedCountries(Set<String> excludedCountries) {
        this.excludedCountries = excludedCountries;
    }

    public void setWarnAfterDays(int warnAfterDays) {
        this.warnAfterDays = warnAfterDays;
    }

    public void setRemoveAfterDays(int removeAfterDays) {
        this.removeAfterDays = removeAfterDays;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Same as setExcludedCountries: the given set is stored as is, with no copy.
     */
    public void setIgnoredPackages(Set<String> ignoredPackages) {
        this.ignoredPackages = ignoredPackages;
    }

    public void setSuspendDays(int suspendDays) {
        this.suspendDays = suspendDays;
    }

    public void setResumeDays(int resumeDays) {
        this.resumeDays = resumeDays;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public void setAttemptCount(int attemptCount) {
        this.attemptCount = attemptCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }
}
