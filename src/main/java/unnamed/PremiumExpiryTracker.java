/*
 * After each finished task, sends day-by-day analytics events for days since install and for
 * half-day steps around the moment premium expired. Install progress is kept in the settings
 * store, capped at 60 days, so a day already reported is not sent again. The expiry sequence runs
 * from -6.5 up to 13.5, and at the end its flag and stored progress are reset. Time comes from the
 * TimeProvider component, and every collaborator is looked up in the component container on each
 * call.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.List;

public class PremiumExpiryTracker extends AbstractFeatureHandler implements BaseCallback {

    @Override
    public void onTaskFinished() {
        super.onTaskFinished();
        updateInstallDays();
        updatePremiumExpiry();
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return PremiumExpiryTracker.class;
    }

    public final AnalyticsTracker getAnalytics() {
        return getComponent(AnalyticsTracker.class);
    }

    public TimeProvider getInstallInfo() {
        return getComponent(TimeProvider.class);
    }


    public final long getElapsedSince(long fromTimeStamp) {
        // The negated difference equals the current time minus the given stamp, so a stamp in the
        // past gives a positive result.
        return -(fromTimeStamp - getInstallInfo().getCurrentTime());
    }

    public final LicenseState2 getLicenseInfo() {
        return getComponent(LicenseState2.class);
    }

    public PropertyStoreAdapter getSettings() {
        return getComponent(PropertyStoreAdapter.class);
    }

    @VisibleForTesting
    public void updatePremiumExpiry() {
        PropertyStoreAdapter settings = getSettings();
        boolean premiumExpiryFlag = settings.get(ReportKeys.premiumExpiryFlag);
        if (!premiumExpiryFlag && getLicenseInfo().isPremiumExpired()) {
            // The current license's start time is stored once as the expiry moment; later calls
            // read the stored value for as long as the flag stays set.
            long expiredTimeStamp = getLicenseInfo().getCurrentLicense().getStartTime();
            settings.put(ReportKeys.premiumExpiryTimestamp, expiredTimeStamp);
            settings.put(ReportKeys.premiumExpiryFlag, true);
            premiumExpiryFlag = true;
        }

        if (premiumExpiryFlag) {
            long expiredTimeStamp = settings.get(ReportKeys.premiumExpiryTimestamp);
            // 8.64E07F is milliseconds per day; 2.3 days elapsed rounds to 2.5, and with stored
            // progress below -7 the loop sends -6.5, -5.5 and so on up to 2.5, ten events in all.
            float daysExpired = getElapsedSince(expiredTimeStamp) / 8.64E07F;
            float roundedDaysExpired = roundHalf(daysExpired);
            // Rounded values of -7.5 or lower send nothing, because roundHalf only yields half
            // steps.
            if (roundedDaysExpired > -7.0f) {
                float previousDaysExpired = settings.get(ReportKeys.premiumExpiryDays);
                if (previousDaysExpired < -7.0f) {
                    previousDaysExpired = -7.5f;
                }
                if (roundedDaysExpired > 14.f) {
                    roundedDaysExpired = 14.0f;
                }
                while (++previousDaysExpired <= roundedDaysExpired) {
                    List<EventParam> params = new ArrayList<>();
                    params.add(new EventParam("daysExpired", previousDaysExpired));
                    params.add(new EventParam("firstInstalledVersion", settings.get(AppSettings2.firstInstalledVersion)));
                    params.add(new EventParam("expiredTimeStamp", expiredTimeStamp));
                    getAnalytics().trackEventWithItems(AnalyticsEvent2.PREMIUM_EXPIRED_DAYS_INSTALLED, params);
                    // 13.5 is the last half step at or below the 14 cap; storing -Float.MAX_VALUE
                    // makes a later sequence start again from -7.5.
                    if (previousDaysExpired == 13.5f) {
                        settings.put(ReportKeys.premiumExpiryFlag, false);
                        settings.put(ReportKeys.premiumExpiryDays, -3.4028235E38f);
                    }
                }
            }
        }
    }

    public final void updateInstallDays() {
        long dateOfInstallTimeStamp = getSettings().get(AppSettings2.installDate);
        long dateDiff = getInstallInfo().getCurrentTime() - dateOfInstallTimeStamp;
        // Zero or negative differences send nothing, not even ALIVE; otherwise integer division
        // floors to whole days, so 172,800,000 ms gives 2.
        if (dateDiff > 0) {
            int daysInstalledCount = (int) (dateDiff / 86400000L);

            int previousInstallDaysCount = getSettings().get(ReportKeys.installDaysCount);
            // ALIVE is sent instead of day events once 60 days have been counted, or while
            // installDaysFlag is false.
            if (previousInstallDaysCount >= 60 || !getSettings().get(ReportKeys.installDaysFlag)) {
                getAnalytics().trackEvent(AnalyticsEvent2.ALIVE);
            } else {
                if (daysInstalledCount > 60) {
                    daysInstalledCount = 60;
                }
                // With a stored count of 3 and 5 whole days, events go out for days 4 and 5, and 5
                // is then stored.
                while (++previousInstallDaysCount <= daysInstalledCount) {
                    List<EventParam> params = new ArrayList<>();
                    params.add(new EventParam("installedInDays", previousInstallDaysCount));
                    params.add(new EventParam("firstInstalledVersion", getSettings().get(AppSettings2.firstInstalledVersion)));
                    params.add(new EventParam("installDateTimestamp", dateOfInstallTimeStamp));
                    getAnalytics().trackEventWithItems(AnalyticsEvent2.DAYS_INSTALLED, params);
                }
                getSettings().put(ReportKeys.installDaysCount, daysInstalledCount);
            }
        }
    }

    // Snaps a value to a half step of its whole part: 2.3 -> 2.5, -2.3 -> -2.5, 2.0 -> 1.5
    public static float roundHalf(float from) {
        // The int cast truncates toward zero, and the remainder's sign picks +0.5 or -0.5; -2.0
        // has a remainder of -0.0, which is not above zero, so it gives -2.5.
        return (float) ((int) (from / 1.0f) + (0.5f * ((float) ((from % 1.0f) > 0.0f ? 1 : -1))));
    }
}
