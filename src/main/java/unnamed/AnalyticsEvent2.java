/*
 * Enumerates the analytics events the app can report, each constant carrying a fixed
 * human-readable text that getText exposes through NamedValue2. A constant's Java name and its
 * text are independent: callers that need the reported label must use getText, while name() and
 * ordinal() come from the enum itself and stay tied to the declaration.
 */
package unnamed;

public enum AnalyticsEvent2 implements NamedValue2 {
    /**
     * Texts are free-form and mixed in case, as here and in the next entries; as Java strings they
     * compare case-sensitively, so changing capitalization changes the value getText returns.
     */
    STARTUP_WIZARD_FINISHED("startup wizard completed"),
    SPECIAL_OFFERS_ENABLED("special offers enabled"),
    PURCHASE_NEW("New License purchased"),
    PURCHASE_RENEW("renew License purchased"),
    CANCEL_SUBSCRIPTION_CLICKED("Cancel subscription clicked"),
    /**
     * The text need not echo the constant name: this one reads "New purchase" while
     * SUBSCRIPTION_PURCHASED below reads "Subscription purchase", so the label must be taken from
     * getText, not derived from the name.
     */
    SUBSCRIPTION_ACTIVATED("New purchase"),
    APP_MARKET_ITEM_ACTIVATION("App Market item activated"),
    SUBSCRIPTION_PURCHASED("Subscription purchase"),
    PURCHASE_FROM_SCREEN("Purchase from screen"),
    PURCHASE_DIALOG_CANCELLED("Purchase dialog cancelled"),
    AUTO_RENEWING_CANCELLED("AutoRenewing cancelled"),
    MULTIPLE_SUBS_PURCHASED("Multiple subscription purchased"),
    NEW_SPECIAL_OFFER_AVAILABLE("New special offer available"),
    NEW_SPECIAL_OFFER_NOTIFICATION_ACTION("Special offer action"),
    PROMOTION_CARD_CLICKED("Promotion card clicked"),
    ANTISPAM_BLOCKED_COMMUNICATION("Blocked communication"),
    ANTIVIRUS_MANUAL_UPDATE("Manual update database"),
    ANTIVIRUS_THREAT("Threat"),
    ANTIVIRUS_WHITE_LIST_FILES_INFO("White list files Info"),
    ANTIVIRUS_SCAN_BEFORE_INSTALL("Scan before install"),
    ANTIVIRUS_SCAN_MANUAL("Manual scan"),
    ANTIVIRUS_REMOVE_ALL_THREATS("Remove all threats clicked"),
    ANTIVIRUS_REMOVE_THREAT("Remove threat clicked"),
    ANTIVIRUS_IGNORE_THREAT("Ignore threat clicked"),
    /**
     * Kept apart from ANTIVIRUS_IGNORE_THREAT above: same subject but a separate constant and
     * text, so whatever reads getText can tell the two apart.
     */
    ANTIVIRUS_IGNORE_THREAT_PERIODIC_REPORT("Ignored threat (periodic report)"),
    ANTISPAM_ADD_RULE("Add Antispam Rule"),
    ANTISPAM_BLOCK_LAST_COMMUNICATION("Block last communication"),
    HELP_PAGE("Help Page"),
    SEND_CUSTOMER_CARE_REQUEST("Send Customer care request"),
    UNINSTALL("Uninstall"),
    UNINSTALL_REASON("Uninstall reason"),
    UNINSTALL_COMMENT("Uninstall comment"),
    IPV6_NETWORK_DETECTED("IPv6 WiFi network detected"),
    EVENT_SMS_COMMAND("SMS command"),
    FIRST_DIVE("First dive"),
    /**
     * STARTUP_WIZARD_FINISHED and this constant are separate, with separate texts, so a wizard
     * duration and a wizard completion are reported as different events.
     */
    STARTUP_WIZARD_DURATION("Startup wizard duration"),
    FIRST_APP_VISIT("First app visit"),
    MENU_VISITED("Menu visited"),
    RATING("Rating"),
    RATING_NEW("Rating new"),
    RATING_ACTION("Rating action"),
    PROMO_CODES_INSTALL_VIA_PROMO_CODE("Install via promo code"),
    /**
     * The referral-code constant has the shorter text and the promo-code constant adds "promo", so
     * these two texts differ only by that suffix.
     */
    PROMO_CODES_APPLIED_REFERRAL_CODE("Promo code applied"),
    PROMO_CODES_APPLIED_PROMO_CODE("Promo code applied promo"),
    PROMO_CODES_ALLOWED("Promo code allowed"),
    PROMO_CODES_SHARE_PROMO_CODE("Share promo code"),
    PROMO_CODES_APPLIED_BUTTON_ACTION("Promo code applied button"),
    PROMO_CODES_SHARE_PROMO_CODE_DASHBOARD("Share promo code dashboard"),
    PROMO_CODES_SHARE_PROMO_CODE_SECURITY_REPORT("Share promo code SR"),
    PROMO_CODES_SHARE_HOW_TO_WORKS("Share promo code How to works"),
    PROMO_CODES_INSERT_PROMO_CODE("Insert promo code"),
    PROMO_CODES_INSERT_PROMO_CODE_LICENSE_KEY("Insert promo code License Key"),
    DEVICE_OWNER_MODE("Device owner mode"),
    MEMORY_CLEANER_AUTO_EXCEPTION_FINISHED("Memory cleaner exception finished"),
    GOOGLE_PLAY_AUTO_UPDATE_FINISHED("Auto update finished"),
    LOCAL_APPROVAL("Local approval"),
    REMOTE_APPROVAL("Remote approval"),
    REMOTE_RESPONSE("Remote response"),
    REMOTE_REQUEST("Remote request"),
    INSTANT_ACTION("Instant action"),
    APP_RESTRICTED("App restricted"),
    WEB_RESTRICTED("Web restricted"),

    FEATURE_RESTRICTED("Feature restricted"),
    TEMPORARY_DEACTIVATION("Temporary deactivation"),
    HIDDEN_CONFIGURATION("Hidden configuration"),
    NETWORK_SNAPSHOT("Network snapshot"),
    THIRTY_YEARS_ACTIVATION_SUCCESS("Thirty years activation"),
    ACTIVATION_MANUAL_EMAIL_ENTERED("Email manually entered"),
    CROSS_PROMOTION_PAGE_OPEN("Cross promotion page open"),
    GOOGLE_BACKUP_RESTORE_SUCCESS("Google restore success"),
    APPLICATION_INSTALLED("Application installed"),
    APPLICATION_UPDATED("Application updated"),
    DAYS_INSTALLED("Days installed"),
    NEW_AB_TEST_STARTED("AB test started"),
    AB_TEST_FINISHED("AB test finished"),
    ALIVE("Alive"),
    USER_INFO("User info"),
    PREMIUM_EXPIRED_DAYS_INSTALLED("Premium expired days installed"),
    CROSS_SELLING_ENABLED("Cross selling enabled"),
    /**
     * The constant name has a double underscore and its text differs from it; both are used as
     * they stand, and renaming either changes what name() or getText returns.
     */
    CROSS_SELLING__UI_VISITED("Cross selling ui visibled"),
    CONNECTED_HOME_EDIT_DEVICE("Connected home device changed"),
    CONNECTED_HOME_CANCEL_CONFIRM_DIALOG("Connected home cancel confirm dialog"),
    CONNECTED_HOME_SCAN_FINISHED("Connected home scan finished"),
    CONNECTED_HOME_DEVICE("Connected home device"),
    CONNECTED_HOME_VULNERABILITY("Connected home vulnerability"),

    RESTORE_SETTINGS_SUCCESS("Restore settings success"),
    BACKUP_SETTINGS_SUCCESS("Backup settings success"),

    ACTIVATION_FINISHED("Activation finished"),
    LICENSE_STATE_EXPIRED("License state expired"),
    LICENSE_STATE_EXPIRED_SOON("License state expired soon"),
    LICENSE_STATE_VALID("License state valid"),
    LICENSE_STATE_MISSING("License state missing"),
    FEATURE_SET_CHANGED("FeatureSet changed"),
    LICENSE_CHANGED("License changed"),
    LICENSE_SNAPSHOT("License snapshot"),
    LICENSE_RELOAD("License reload"),
    LICENSE_STATE_LEAKED("Leaked license"),
    SECURITY_ENHANCE_DETECTION_USER_ACTION("Security enhance detection user action"),
    UNSAFE_APPS_USER_ACTION("Unsafe apps user action"),
    CONNECTED_HOME_FREE_PROMO_AVAILABLE("Connected Home free promo available"),
    CONNECTED_HOME_PREMIUM_PROMO_AVAILABLE("Connected Home premium promo available"),
    CONNECTED_HOME_PROMO_ACTIVATED("Connected Home promo activated"),
    SMS_TOOL_ACTIVATED("SMS Tool activated"),
    ECP_ERROR("ECP Error"),
    APP_HEALTH("App Health"),
    SHORTCUT_USED("Shortcut used"),
    BANKING_PROTECTION_SAFE_LAUNCHER_DISABLED("Payment Protection Safe launcher disabled by user"),
    BANKING_PROTECTION_PROTECTED_PACKAGE("Payment Protection Protected package"),
    BACKGROUND_LOCATION_PERMISSION_REQUEST("Background location permission requested"),
    SECURITY_REPORT_NOTIFICATION_CLICKED("Security report notification clicked"),
    SECURITY_REPORT_NOTIFICATION_DISMISSED("Security report notification dismissed"),
    DEEPLINK_CAMPAIGN_STARTED("Deep link campaign started"),
    /**
     * Declared last; adding constants anywhere above shifts ordinal() for every constant that
     * follows, including this one, though no text changes.
     */
    DEFAULT_EMPTY_EVENT("");

    /**
     * Set once per constant in the constructor and public, so it can be read directly as well as
     * through getText.
     */
    public final String text;

    /**
     * Enum constructors run once per constant when the class initializes; each call stores the
     * text given in that constant's declaration.
     */
    AnalyticsEvent2(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
