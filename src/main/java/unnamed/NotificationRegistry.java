/*
 * Maps seven notification type keys to the BaseNotification classes registered for them, and names
 * BaseNotification as the common type through getBaseType.
 */
package unnamed;

public class NotificationRegistry extends ClassRegistry<BaseNotification> {

    public NotificationRegistry() {
        // The keys are plain strings, so a lookup must use exactly these spellings.
        this.register("SECURITY_REPORT_NOTIFICATION", SecurityReportNotification.class);
        this.register("NEW_SPECIAL_OFFER_NOTIFICATION", SpecialOfferNotification.class);
        this.register("ENABLE_SPECIAL_OFFER_NOTIFICATION", OfferNotificationBuilder.class);
        this.register("EXTRA_MONTH_NOTIFICATION", ReferFriendNotification.class);
        this.register("REFERRAL_CODE_NOTIFICATION", ReferralCodeNotification.class);
        this.register("CONNECTED_HOME_PROMO", ConnectedHomePromoNotification.class);
        this.register("EIS_UPGRADE_SUBSCRIPTION", ProtectAllNotification.class);
    }

    @Override
    public Class<BaseNotification> getBaseType() {
        return BaseNotification.class;
    }
}
