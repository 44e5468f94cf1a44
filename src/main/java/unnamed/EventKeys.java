package unnamed;

import java.util.List;

/**
 * Application list, consent, promo code and state events and queries. A handler declared in this
 * class names its key by the same string as SettingsBaseKeys. A key that SettingKeys3 already
 * carries under the same name is SettingKeys3's object, the one its callers ask.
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
        String CUSTOMIZATION_PATH_NAME = "CUSTOMIZATION_PATH";
        String DEVICE_STATE_NAME = "DEVICE_STATE";
        String PORTAL_REQUEST_NAME = "PORTAL_REQUEST";
        String PORTAL_REQUEST_CLEARED_NAME = "PORTAL_REQUEST_CLEARED";
        String STATE_CHANGED_NAME = "STATE_CHANGED";
    }

    // A server request to send now, or to keep for a retry when offline (RetryableRequestHandler):
    // the command that the request builders post (SettingKeys3.networkRequestKey, LoaderCommands).
    public static final Setting<BaseRequest, ConfigValue> networkRequest = SettingKeys3.networkRequestKey;

    // Seat id (RetryableRequestHandler)
    public static final Setting<ConfigValue, Boolean> hasSeatId = SettingKeys3.boolFlagKey;

    // Installed applications (AppListManager)
    public static final Setting<ConfigValue, List> appList = SettingKeys3.listKey;
    public static final Setting<ConfigValue, SettingsValue> appListAsync = SettingKeys3.settingsValueKey;
    public static final Setting<ConfigValue, List> sortedApps = SettingKeys3.listAltKey;
    public static final Setting<String, AppPackage> app = SettingKeys3.appInfoKey;
    public static final Setting<Integer, List> appsPage = SettingKeys3.intListKey;
    public static final Setting<Integer, ConfigValue> permissionCategoryResolved = SettingKeys3.intKey;
    public static final Setting<String, ConfigValue> resolveAppPermissions = SettingKeys3.stringKey;
    public static final Setting<String, ConfigValue> removeApp = SettingKeys3.stringAltKey;

    // Consent and the saved customer care text (ConsentSettingsHandler)
    public static final Setting<Boolean, ConfigValue> consentChanged = SettingKeys3.boolKey;
    public static final Setting<String, ConfigValue> setStoredText = SettingKeys3.stringAltTwoKey;
    public static final Setting<ConfigValue, String> storedText = SettingKeys3.configStringValueKey;

    // Promo and referral codes (PromoCodeManager)
    public static final Setting<ConfigValue, Boolean> promoEligible = SettingKeys3.configBoolSeventhKey;
    public static final Setting<ConfigValue, Boolean> activePromo = SettingKeys3.configBoolSixthKey;
    public static final Setting<ConfigValue, Boolean> pendingPromo = SettingKeys3.configBoolEighthKey;
    public static final Setting<ConfigValue, PromoCodeInfo> promoState = SettingKeys3.configPromoCodeKey;
    public static final Setting<PromoCodeInfo, ConfigValue> setPromoState = SettingKeys3.promoCodeConfigKey;

    /**
     * The link shared with a promo code.
     */
    public static final Setting<ConfigValue, String> kpStringKey = SettingKeys3.configStringKey;

    /**
     * Applies a promo or referral code entered by the user.
     */
    public static final Setting<String, ConfigValue> stringKpThirdKey = SettingKeys3.stringConfigThirdKey;
    public static final Setting<ConfigValue, Boolean> referralApplied = SettingKeys3.configBoolNinthKey;
    public static final Setting<Boolean, ConfigValue> refreshPromo = SettingKeys3.boolConfigKey;
    public static final Setting<ConfigValue, String> referralSource = SettingKeys3.configStringAltKey;
    public static final Setting<ConfigValue, ConfigValue> clearReferralCode = SettingKeys3.configLinkEleventh;

    // Lists, state and anti-theft portal events
    public static final CommandType<ListEntry> LATEST_ITEM = newDataRequest(SettingsBaseKeys.LATEST_ITEM_NAME, ListEntry.class);
    public static final ItemSource3<String> customizationPath = newLegacyRequest(SettingsBaseKeys.CUSTOMIZATION_PATH_NAME, String.class);
    /**
     * The activation result ActivationStateHandler posts: the command on which every activation
     * step and handler listens (PreferenceKeys2.DEVICE_STATE_SETTING).
     */
    public static final CommandType<ModuleResult> deviceStateSetting = PreferenceKeys2.DEVICE_STATE_SETTING;
    public static final CommandType<ConfigValue> kpLinkSixth = newDefaultRequest(SettingsBaseKeys.PORTAL_REQUEST_NAME);
    public static final CommandType<ConfigValue> kpLinkSeventh = newDefaultRequest(SettingsBaseKeys.PORTAL_REQUEST_CLEARED_NAME);

    /**
     * Carries an AntiTheftStatusReport.
     */
    public static final CommandType<Object> stateChanged = newDataRequest(SettingsBaseKeys.STATE_CHANGED_NAME, Object.class);
}
