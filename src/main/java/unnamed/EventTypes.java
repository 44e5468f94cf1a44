package unnamed;

import android.content.res.Configuration;

public class EventTypes extends SettingsKeys8 {
    public static final CommandType<BlockedApplication> appBlockedEvent = RequestFactory.<BlockedApplication>newDataRequest(
            Keys.appBlockedKey, BlockedApplication.class);

    public static final CommandType<ConfigValue> refreshAuditEvent = RequestFactory.newDefaultRequest(Keys.refreshAuditKey);

    /**
     * When no value has been set, orientation defaults to portrait.
     */
    public static final ItemSource3<Integer> screenOrientationEvent = RequestFactory
            .newLegacyRequestWithDefault(Keys.orientationChangedKey, Integer.class, Configuration.ORIENTATION_PORTRAIT);

    /**
     * A purchase has finished: the security report's promo is dismissed (PromoViewModel) and the
     * referral reminder is checked again later (ReferralNotificationHandler).
     */
    public static final CommandType<ConfigValue> purchaseFinishedEvent = RequestFactory.newDefaultRequest(Keys.purchaseFinishedKey);

    /**
     * The referral reminder's info notification is shown (ReferralNotificationHandler).
     */
    public static final CommandType<ConfigValue> referralNotificationEvent = RequestFactory.newDefaultRequest(Keys.referralNotificationKey);

    /**
     * These strings are the event identifiers. Changing one splits senders from listeners that use
     * the old string.
     */
    public interface Keys extends SettingsKeys8.KeyNames {
        String appBlockedKey = "APP_BLOCKED";
        String refreshAuditKey = "REFRESH_DEVICE_AUDIT_NOTIFICATIONS";
        String orientationChangedKey = "SCREEN_ORIENTATION_CHANGED";
        String purchaseFinishedKey = "${570}";
        String referralNotificationKey = "${569}";
    }
}
