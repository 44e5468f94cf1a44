/*
 * Narrows an offer to the first day after install. If the filter's window covers now, the window
 * is replaced by the 24 hours starting at the stored install date, and then the base offer applies
 * it.
 */
package unnamed;

/**
 * Offers that should be showed only on the first day after the installation.
 */
public class FirstDayOffer extends ScheduledOffer {

    @Override
    public void apply(CountryFilter filter) {
        // For a null filter, or one whose window excludes now, the filter is left unchanged and
        // the base apply is skipped.
        if (null != filter) {
            long now = getViewModel2(TimeProvider.class).now();
            boolean hasStarted = filter.getStartTime() <= now;
            boolean hasNotEnded = filter.getEndTime() >= now;
            if (hasStarted && hasNotEnded) {
                filter.setStartTime(getStartTime());
                filter.setEndTime(getExpiryTime());
                super.apply(filter);
            }
        }
    }

    public final long getExpiryTime() {
        // 86400000 ms is 24 hours.
        return getStartTime() + 86400000;
    }

    public final long getStartTime() {
        return Clock.toMillis(getInstallTime());
    }

    public final Long getInstallTime() {
        return getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.installDate);
    }

    @Override
    public String getName() {
        return "First day offer";
    }
}
