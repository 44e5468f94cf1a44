package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Read-only view of the licence and account of this installation, for code that is not a
 * component itself. Every answer comes from the licence manager (ScanController2), LicenseState2
 * or the stored account settings; nothing here grants a licence.
 */
public class ActiveUser {

    /**
     * The subscription behind the current licence.
     */
    public static class Subscription {
        public final License license;

        public Subscription(License license) {
            this.license = license;
        }

        /**
         * A running (renewing) subscription of an active licence.
         */
        public boolean isActive() {
            return license.isPlaying() && ActiveUser.isLicenseActive(license);
        }

        /**
         * Months of one billing period, read from the ISO 8601 period of the subscription type
         * ("P1M" gives 1, "P1Y" gives 12); 0 when it is not such a period.
         */
        public int getPeriodMonths() {
            String period = license.getSubscriptionType();
            if (period == null || period.length() < 3 || period.charAt(0) != 'P') {
                return 0;
            }
            try {
                int count = Integer.parseInt(period.substring(1, period.length() - 1));
                char unit = period.charAt(period.length() - 1);
                if (unit == 'M') {
                    return count;
                } else if (unit == 'Y') {
                    return count * 12;
                }
            } catch (NumberFormatException e) {
                Logger3.error(ActiveUser.class, e);
            }
            return 0;
        }
    }

    /**
     * This device at the account portal.
     */
    public static class Device {
        /**
         * Registered once the portal gave the device its seat id.
         */
        public boolean isRegistered() {
            return !StringUtils2.isBlank(getSettings().get(AppSettings2.ecpSeatId));
        }
    }

    /**
     * The user the current licence belongs to.
     */
    public static class User {
        public final License license;

        public User(License license) {
            this.license = license;
        }

        public String getUserId() {
            return license.getUserId();
        }

        /**
         * The numeric user id; 0 when the licence has none.
         */
        public long getId() {
            try {
                return Long.parseLong(license.getUserId());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }

        /**
         * The public id of the licence (its key).
         */
        public String getPublicId() {
            return license.getKey() != null ? license.getKey().getTitle() : "";
        }

        public boolean isVirtual() {
            return license.isDownloaded();
        }
    }

    public static final ActiveUser INSTANCE = new ActiveUser();

    public static ActiveUser getInstance() {
        return INSTANCE;
    }

    public static ScanController2 getController() {
        return SharedInstanceHolder.getInstance().getModule(ScanController2.class);
    }

    public static ScanController2 getLicenseInfo() {
        return getController();
    }

    public static LicenseState2 getLicenseState() {
        return SharedInstanceHolder.getInstance().getManager(LicenseState2.class);
    }

    public static PropertyStoreAdapter getSettings() {
        return SharedInstanceHolder.getInstance().getManager(PropertyStoreAdapter.class);
    }

    public static License getCurrentLicense() {
        return getController().getDefaultRule();
    }

    /**
     * The current licence, or null when there is none.
     */
    public static License getLicense() {
        License license = getCurrentLicense();
        return license != null && license.isNonEmpty() ? license : null;
    }

    public static MediaItemInfo getInfo() {
        return getCurrentLicense();
    }

    public static MediaItemInfo getUser() {
        return getCurrentLicense();
    }

    public static User getCurrent() {
        return new User(getCurrentLicense());
    }

    public static User getCurrentUser() {
        return getCurrent();
    }

    public static Subscription getSubscription() {
        return new Subscription(getCurrentLicense());
    }

    public static Device getDevice() {
        return new Device();
    }

    public static LicenseType2 getLicenseType() {
        return getLicenseState().getLicenseLevel();
    }

    /**
     * The licence status is active (or in its extended period) and the licence has not expired.
     */
    public static boolean isLicenseActive(License license) {
        return license != null && license.isNonEmpty() && LicenseManager.isActive(license) && !license.isExpired();
    }

    public static boolean isActive() {
        return isLicenseActive(getCurrentLicense());
    }

    /**
     * Whether the status of the current licence is active.
     */
    public static boolean isTrialActive() {
        License license = getCurrentLicense();
        return license != null && LicenseManager.isActive(license);
    }

    /**
     * Whether the current licence has expired.
     */
    public static boolean isFeatureEnabled() {
        License license = getCurrentLicense();
        return license != null && license.isExpired();
    }

    public static boolean isLicenseType(License license) {
        return isLicenseActive(license);
    }

    public static boolean isTrial() {
        License license = getCurrentLicense();
        return license != null && license.isVisible();
    }

    public static boolean isPremium() {
        return getLicenseState().isPremiumActive();
    }

    /**
     * The user lacks the premium licence that a premium feature needs: the licence is not a premium
     * one in force (free, expired or none).
     */
    public static boolean isPremiumRequired() {
        return !(getLicenseState().isPremiumLicense() && isActive());
    }

    public static boolean isFree() {
        return getLicenseState().isFreeLicense();
    }

    public static boolean isSubscribed() {
        License license = getCurrentLicense();
        return license != null && license.isPlaying();
    }

    public static boolean isPremiumSubscription() {
        return getLicenseType() == LicenseType2.PREMIUM && isSubscribed();
    }

    /**
     * An active premium subscription.
     */
    public static boolean isNetworkSafe() {
        return isPremiumSubscription() && isActive();
    }

    /**
     * The current licence expires within the warning period of the configuration.
     */
    public static boolean isExpiringSoon() {
        License license = getCurrentLicense();
        if (license == null || !license.isNonEmpty()) {
            return false;
        }
        long left = license.getStartTime() - Clock.now();
        return left > 0 && left <= RemoteConfig.getInstance().trialDays * 86400000L;
    }

    /**
     * Some licence is present, verified or not.
     */
    public static boolean isPresent() {
        License license = getCurrentLicense();
        return license != null && license.isNonEmpty();
    }

    /**
     * A verified licence is present.
     */
    public static boolean isActivated() {
        return isPresent() && !getLicenseState().isBasicLicense();
    }

    public static boolean isRegistered() {
        return isActivated();
    }

    public static boolean isAvailable() {
        License license = getCurrentLicense();
        return license != null && license.isAvailable();
    }

    /**
     * Premium features may be used.
     */
    public static boolean isFeatureAvailable() {
        return isPremium();
    }

    /**
     * The licence is of a known kind.
     */
    public static boolean isFeatureSupported() {
        return getLicenseType() != LicenseType2.UNDEFINED;
    }

    public static boolean isSupported() {
        return getController().isSupported();
    }

    public static boolean isLoggedIn() {
        return !StringUtils2.isBlank(getSettings().get(AppSettings2.ecpUsername));
    }

    /**
     * A not-for-resale (test) licence.
     */
    public static boolean isTestMode() {
        License license = getCurrentLicense();
        return license != null && license.isLocked();
    }

    /**
     * The account portal is a server set for development.
     */
    public static boolean isTestEnvironment() {
        return !StringUtils2.isBlank(getSettings().get(AppSettings2.ecpServer));
    }

    /**
     * The version name of the application.
     */
    public String getVersionString() {
        Context context = SharedInstanceHolder.getInstance().getApplicationContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger3.error(ActiveUser.class, e);
            return "";
        }
    }

    /**
     * The current licence when the id is its public id or its user id, else null.
     */
    public License getLicense(String id) {
        License license = getLicense();
        if (license != null && (id.equals(new User(license).getPublicId()) || id.equals(license.getUserId()))) {
            return license;
        }
        return null;
    }

    /**
     * The seat id the portal gave this device; empty when it has none.
     */
    public String getToken() {
        String seatId = getSettings().get(AppSettings2.ecpSeatId);
        return seatId != null ? seatId : "";
    }

    /**
     * The device name stored for the portal, else the model.
     */
    public String getDescription() {
        String name = getSettings().get(AppSettings2.ecpDeviceName);
        return !StringUtils2.isBlank(name) ? name : Build.MANUFACTURER + " " + Build.MODEL;
    }
}
