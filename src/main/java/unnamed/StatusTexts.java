/*
 * Turns timestamps, durations, counts, settings and license state into fixed English labels for
 * status output. The interval and duration methods compare a millisecond value with ascending
 * cut-offs and return the first band it falls under. The settings and license methods read through
 * SettingsAccess2 and ActiveUser and fall back to an empty label or to Unknown.
 */
package unnamed;

public class StatusTexts {

    /**
     * A timestamp of 0 is treated as now, which gives "less than 1 day", and a timestamp in the
     * future gives "undefined". A month counts as 30 days and a year as 360. For example, a diff
     * of 10 days (864000000 ms) is at least 604800000 but below 2592000000, so it reads "1 week -
     * 1 month".
     */
    public static String describeInterval(long timestamp, long currentTime) {
        if (timestamp == 0) {
            timestamp = currentTime;
        }

        long diff = currentTime - timestamp;
        if (diff < 0) {
            return "undefined";
        } else if (diff < 86400000L) {
            return "less than 1 day";
        } else if (diff < 259200000L) {
            return "1 day - 3 days";
        } else if (diff < 604800000L) {
            return "3 days - 1 week";
        } else if (diff < 2592000000L) {
            return "1 week - 1 month";
        } else if (diff < 5184000000L) {
            return "1 month - 2 months";
        } else if (diff < 15552000000L) {
            return "2 months - 6 months";
        } else if (diff < 31104000000L) {
            return "6 months - 1 year";
        } else {
            return "More than 1 year";
        }
    }

    public static String describeElapsed(long timestamp) {
        return describeInterval(timestamp, Clock.now());
    }

    /**
     * Any value under 108000000 ms (30 hours), including zero or a negative value, is labelled "30
     * hours". Each label names the upper bound of its band, so 2 days reads "3 days".
     */
    public static String describeDuration(long duration) {
        if (duration < 108000000L) {
            return "30 hours";
        } else if (duration < 259200000L) {
            return "3 days";
        } else if (duration < 604800000L) {
            return "1 week";
        } else if (duration < 2592000000L) {
            return "1 month";
        } else if (duration < 5184000000L) {
            return "2 months";
        } else if (duration < 15552000000L) {
            return "6 months";
        } else if (duration < 31104000000L) {
            return "1 year";
        } else {
            return "More than 1 year";
        }
    }


    /**
     * Only 0, 1 and 2 have their own labels; any other value, negative ones included, takes the
     * default.
     */
    public static String describeItemCount(int count) {
        switch (count) {
            case 0: {
                return "Empty";
            }
            case 1: {
                return "One item";
            }
            case 2: {
                return "Two items";
            }
            default: {
                return "More than 3 items";
            }
        }
    }


    public static String describeScanPeriod(Preference<Integer> scanPeriod) {
        String period;

        // Period values are in minutes
        switch (SettingsAccess2.getValue(scanPeriod)) {
            case 10080: {
                period = "Every Week";
                break;
            }
            case 4320: {
                period = "Three Days";
                break;
            }
            case 1440: {
                period = "One Day";
                break;
            }
            case 360: {
                period = "Six hours";
                break;
            }
            // Any number of minutes not listed above gives an empty label.
            default: {
                period = "";
                break;
            }
        }

        // When the preference holds no stored value, the label from getValue is kept inside a
        // marker, for example "Not Set (One Day)" for 1440.
        if (!SettingsAccess2.hasValue(scanPeriod)) {
            period = StringUtils2.format("%s (%s)", "Not Set", period);
        }

        return period;
    }

    public static String describeScanMode(Preference<Integer> scanMode) {
        String scanModeStr;

        switch (SettingsAccess2.getValue(scanMode)) {
            case 1: {
                scanModeStr = "Smart";
                break;
            }
            case 2: {
                scanModeStr = "Deep";
                break;
            }
            default: {
                scanModeStr = "";
                break;
            }
        }

        // Same Not Set wrapping as in describeScanPeriod, for example "Not Set (Smart)".
        if (!SettingsAccess2.hasValue(scanMode)) {
            scanModeStr = StringUtils2.format("%s (%s)", "Not Set", scanModeStr);
        }

        return scanModeStr;
    }

    public static String getSubscriptionType() {
        String subscriptionTypeStr = "Unknown";

        // Without a license the result stays Unknown, and so does any license type other than
        // PREMIUM and FREE.
        if (ActiveUser.getLicense() != null) {
            LicenseType2 subscriptionType = ActiveUser.getLicenseType();
            switch (subscriptionType) {
                case PREMIUM: {
                    // A premium license in its trial is reported as Trial.
                    subscriptionTypeStr = ActiveUser.isTrial() ? "Trial" : "Premium";
                    break;
                }
                case FREE: {
                    subscriptionTypeStr = "Free";
                    break;
                }
            }
        }

        return subscriptionTypeStr;
    }

    public static String getSubscriptionStatus() {
        String subscriptionTypeStr = "Unknown";

        if (ActiveUser.getLicense() != null) {
            boolean isExpirationSoon = ActiveUser.isExpiringSoon();
            subscriptionTypeStr = isExpirationSoon ? "Going to expire" : "Active";
        }

        return subscriptionTypeStr;
    }


    public static String getBillingPeriod() {
        String billingPeriodStr = "Unknown";

        int billingPeriod = ActiveUser.getSubscription().getPeriodMonths();

        // Only periods of 1 and 12 months are named; any other period stays Unknown.
        switch (billingPeriod) {
            case 1:
                billingPeriodStr = "monthly";
                break;
            case 12:
                billingPeriodStr = "yearly";
                break;
        }

        return billingPeriodStr;
    }

}
