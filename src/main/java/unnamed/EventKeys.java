package unnamed;

import java.util.List;

/**
 * Application list, consent, promo code and state events and queries. A handler declared in this
 * class names its key by the same string as SettingsBaseKeys.
 */
public class EventKeys extends RequestFactory {

    /**
     * Names of notification events (NotificationEventKeys).
     */
    public static final String KEY_ONE = "NOTIFICATION_PAIR_ONE";
    public static final String KEY_TWO = "NOTIFICATION_PAIR_TWO";
    public static final String KEY_THREE = "NOTIFICATION_PAIR_THREE";
    public static final String KEY_FOUR = "NOTIFICATION_SCREEN";
    public static final String KEY_FIVE = "NOTIFICATION_PAIR_ACTION";

    /**
     * The names of the keys below; key interfaces of other classes extend this one, so names must
     * stay unique across them.
     */
    public interface SettingsBaseKeys {
        String HAS_SEAT_ID_NAME = "${1593}";
        String APP_LIST_NAME = "${1597}";
        String APP_LIST_ASYNC_NAME = "${1598}";
        String SORTED_APPS_NAME = "${1599}";
        String APP_NAME = "${1601}";
        String APPS_PAGE_NAME = "${1602}";
        String PERMISSION_CATEGORY_RESOLVED_NAME = "${1603}";
        String RESOLVE_APP_PERMISSIONS_NAME = "${1604}";
        String REMOVE_APP_NAME = "${1605}";
        String CONSENT_CHANGED_NAME = "${1609}";
        String SET_STORED_TEXT_NAME = "${1610}";
        String STORED_TEXT_NAME = "${1611}";
        String PROMO_ELIGIBLE_NAME = "${1646}";
        String ACTIVE_PROMO_NAME = "${1647}";
        String PENDING_PROMO_NAME = "${1648}";
        String PROMO_STATE_NAME = "${1649}";
        String SET_PROMO_STATE_NAME = "${1650}";
        String PROMO_URL_NAME = "${1651}";
        String SET_REFERRAL_CODE_NAME = "${1652}";
        String REFERRAL_APPLIED_NAME = "${1653}";
        String REFRESH_PROMO_NAME = "${1654}";
        String REFERRAL_SOURCE_NAME = "${1655}";
        String CLEAR_REFERRAL_CODE_NAME = "${1656}";
        String LATEST_ITEM_NAME = "LATEST_ITEM";
        String OBSERVED_SETTING_NAME = "OBSERVED_SETTING";
        String CUSTOMIZATION_PATH_NAME = "CUSTOMIZATION_PATH";
        String DEVICE_STATE_NAME = "DEVICE_STATE";
        String PORTAL_REQUEST_NAME = "PORTAL_REQUEST";
        String PORTAL_REQUEST_CLEARED_NAME = "PORTAL_REQUEST_CLEARED";
        String PORTAL_EVENT_NAME = "PORTAL_EVENT";
        String STATE_CHANGED_NAME = "STATE_CHANGED";
    }

    // A server request to send now, or to keep for a retry when offline (RetryableRequestHandler):
    // the command that the request builders post (SettingKeys3.networkRequestKey, LoaderCommands).
    public static final Setting<BaseRequest, ConfigValue> networkRequest = SettingKeys3.networkRequestKey;

    // Seat id (RetryableRequestHandler)
    public static final Setting<ConfigValue, Boolean> hasSeatId = LockEvents.query(SettingsBaseKeys.HAS_SEAT_ID_NAME, Boolean.class);

    // Installed applications (AppListManager)
    public static final Setting<ConfigValue, List> appList = LockEvents.query(SettingsBaseKeys.APP_LIST_NAME, List.class);
    public static final Setting<ConfigValue, SettingsValue> appListAsync = SettingKeys3.settingsValueKey;
    public static final Setting<ConfigValue, List> sortedApps = LockEvents.query(SettingsBaseKeys.SORTED_APPS_NAME, List.class);
    public static final Setting<String, AppPackage> app = LockEvents.request(SettingsBaseKeys.APP_NAME, String.class, AppPackage.class);
    public static final Setting<Integer, List> appsPage = LockEvents.request(SettingsBaseKeys.APPS_PAGE_NAME, Integer.class, List.class);
    public static final CommandType<Integer> permissionCategoryResolved = newDataRequest(SettingsBaseKeys.PERMISSION_CATEGORY_RESOLVED_NAME, Integer.class);
    public static final CommandType<String> resolveAppPermissions = newDataRequest(SettingsBaseKeys.RESOLVE_APP_PERMISSIONS_NAME, String.class);
    public static final CommandType<String> removeApp = newDataRequest(SettingsBaseKeys.REMOVE_APP_NAME, String.class);

    // Consent and the saved customer care text (ConsentSettingsHandler)
    public static final CommandType<Boolean> consentChanged = newDataRequest(SettingsBaseKeys.CONSENT_CHANGED_NAME, Boolean.class);
    public static final CommandType<String> setStoredText = newDataRequest(SettingsBaseKeys.SET_STORED_TEXT_NAME, String.class);
    public static final Setting<ConfigValue, String> storedText = LockEvents.query(SettingsBaseKeys.STORED_TEXT_NAME, String.class);

    // Promo and referral codes (PromoCodeManager)
    public static final Setting<ConfigValue, Boolean> promoEligible = LockEvents.query(SettingsBaseKeys.PROMO_ELIGIBLE_NAME, Boolean.class);
    public static final Setting<ConfigValue, Boolean> activePromo = LockEvents.query(SettingsBaseKeys.ACTIVE_PROMO_NAME, Boolean.class);
    public static final Setting<ConfigValue, Boolean> pendingPromo = LockEvents.query(SettingsBaseKeys.PENDING_PROMO_NAME, Boolean.class);
    public static final Setting<ConfigValue, PromoCodeInfo> promoState = LockEvents.query(SettingsBaseKeys.PROMO_STATE_NAME, PromoCodeInfo.class);
    public static final CommandType<PromoCodeInfo> setPromoState = newDataRequest(SettingsBaseKeys.SET_PROMO_STATE_NAME, PromoCodeInfo.class);

    /**
     * The link shared with a promo code.
     */
    public static final Setting<ConfigValue, String> kpStringKey = LockEvents.query(SettingsBaseKeys.PROMO_URL_NAME, String.class);

    /**
     * Applies a promo or referral code entered by the user.
     */
    public static final Setting<String, ConfigValue> stringKpThirdKey = LockEvents.request(SettingsBaseKeys.SET_REFERRAL_CODE_NAME, String.class, ConfigValue.class);
    public static final Setting<ConfigValue, Boolean> referralApplied = LockEvents.query(SettingsBaseKeys.REFERRAL_APPLIED_NAME, Boolean.class);
    public static final CommandType<Boolean> refreshPromo = newDataRequest(SettingsBaseKeys.REFRESH_PROMO_NAME, Boolean.class);
    public static final Setting<ConfigValue, String> referralSource = LockEvents.query(SettingsBaseKeys.REFERRAL_SOURCE_NAME, String.class);
    public static final CommandType<ConfigValue> clearReferralCode = newDefaultRequest(SettingsBaseKeys.CLEAR_REFERRAL_CODE_NAME);

    // Lists, state and anti-theft portal events
    public static final CommandType<ListEntry> LATEST_ITEM = newDataRequest(SettingsBaseKeys.LATEST_ITEM_NAME, ListEntry.class);
    public static final CommandType<ObservedSetting> OBSERVED_SETTING = newDataRequest(SettingsBaseKeys.OBSERVED_SETTING_NAME, ObservedSetting.class);
    public static final ItemSource3<String> customizationPath = newLegacyRequest(SettingsBaseKeys.CUSTOMIZATION_PATH_NAME, String.class);
    /**
     * The activation result ActivationStateHandler posts: the command on which every activation
     * step and handler listens (PreferenceKeys2.DEVICE_STATE_SETTING).
     */
    public static final CommandType<ModuleResult> deviceStateSetting = PreferenceKeys2.DEVICE_STATE_SETTING;
    public static final CommandType<ConfigValue> kpLinkSixth = newDefaultRequest(SettingsBaseKeys.PORTAL_REQUEST_NAME);
    public static final CommandType<ConfigValue> kpLinkSeventh = newDefaultRequest(SettingsBaseKeys.PORTAL_REQUEST_CLEARED_NAME);
    /**
     * Carries a PortalEvent.
     */
    public static final CommandType<Object> portalEventKey = newDataRequest(SettingsBaseKeys.PORTAL_EVENT_NAME, Object.class);

    /**
     * Carries an AntiTheftStatusReport.
     */
    public static final CommandType<Object> stateChanged = newDataRequest(SettingsBaseKeys.STATE_CHANGED_NAME, Object.class);
}
