/*
 * Declares the key name, value class and default of each setting in the SETTINGS category through
 * the inherited SettingKeyFactory builders applicationSetting, configurationSetting and
 * developmentSetting, some of them given AccessLevel.ADMIN as a fourth argument. Public static
 * final fields keep the returned Preference so other code can reach a setting through a field,
 * while the static blocks make the same kind of call and drop the result. Java runs these field
 * initializers and static blocks once, in textual order, when the class is initialized, so moving
 * a declaration changes the order in which the builders are called.
 */
package unnamed;

import com.quanorix.commoncore.common.entities.OfferNotificationState;
import com.quanorix.commoncore.core.settings.SettingsCategories;
import com.quanorix.commoncore.core.settings.SettingsCategoryIdentifier;

/**
 * The category is named once, on the class: none of the builder calls below pass a category of
 * their own.
 */
@SettingsCategoryIdentifier(SettingsCategories.SETTINGS)
public class AppSettings2 extends SettingKeyFactory {

    /**
     * The only applicationSetting boolean in this class that defaults to true; every other one
     * starts at false until something writes it.
     */
    public static final Preference<Boolean> initialApplicationsListConstruction = SettingKeyFactory.applicationSetting("INITIAL_APPLICATIONS_LIST_CONSTRUCTION", Boolean.class, true);

    /**
     * Every Long setting here except offersNotificationsInterval defaults to 0L, so a value that
     * was never written reads the same as a stored 0. This one and the unresolved variant below
     * are kept under separate keys.
     */
    public static final Preference<Long> appCategoriesRefreshTime = SettingKeyFactory.applicationSetting("APP_CATEGORIES_REFRESH_TIME", Long.class, 0L);

    public static final Preference<Long> appCategoriesUnresolvedRefreshTime = SettingKeyFactory.applicationSetting("APP_CATEGORIES_UNRESOLVED_REFRESH_TIME", Long.class, 0L);

    /**
     * Object-valued settings such as this one and the next declare null as their default rather
     * than an empty instance, so code reading them before the first write has to handle null.
     */
    public static final Preference<ValueHolder> permissionsRejectedInPast = SettingKeyFactory.applicationSetting("PERMISSIONS_REJECTED_IN_PAST", ValueHolder.class, null);

    /**
     * Its class argument matches the Preference type argument, as on every field in this class.
     */
    public static final Preference<CountedValue> optionalPermissionsRejectCounts = SettingKeyFactory.applicationSetting("OPTIONAL_PERMISSIONS_REJECT_COUNTS", CountedValue.class, null);

    /**
     * Like the PERMISSION_NOTIFICATION_* keys in the block below, this one is built with configurationSetting rather
     * than applicationSetting and defaults to true.
     */
    public static final Preference<Boolean> permissionNotificationAccessibility = SettingKeyFactory.configurationSetting("PERMISSION_NOTIFICATION_ACCESSIBILITY", Boolean.class, true);

    // Settings registered without keeping a reference to them.
    static {
        // The returned Preference is discarded for each of these five keys, so this class gives
        // them no field, and the calls run only for what SettingKeyFactory does inside them. All
        // default to true, like permissionNotificationAccessibility.
        SettingKeyFactory.configurationSetting("PERMISSION_NOTIFICATION_STORAGE", Boolean.class, true);
        SettingKeyFactory.configurationSetting("PERMISSION_NOTIFICATION_SMS", Boolean.class, true);
        SettingKeyFactory.configurationSetting("PERMISSION_NOTIFICATION_PHONE", Boolean.class, true);
        SettingKeyFactory.configurationSetting("PERMISSION_NOTIFICATION_LOCATION", Boolean.class, true);
        SettingKeyFactory.configurationSetting("PERMISSION_NOTIFICATION_CONTACTS", Boolean.class, true);
    }

    /**
     * Built with applicationSetting, whereas the first two password keys in the block below go through configurationSetting.
     */
    public static final Preference<String> settingsMasterPassword = SettingKeyFactory.applicationSetting("SETTINGS_MASTER_PASSWORD", String.class, "");

    static {
        SettingKeyFactory.configurationSetting("SETTINGS_ADMIN_PASSWORD", String.class, "");
        SettingKeyFactory.configurationSetting("SETTINGS_ADMIN_PASSWORD_PBKDF2", String.class, "");
        // The block switches to applicationSetting here. The offline hash and the time it was last
        // updated are two separate keys, so writing one leaves the other as it was.
        SettingKeyFactory.applicationSetting("PORTAL_OFFLINE_HASH_PWD", String.class, "");
        SettingKeyFactory.applicationSetting("PORTAL_OFFLINE_HASH_PWD_LAST_UPDATED_TIME", Long.class, 0L);
    }

    public static final Preference<String> applicationLanguage = SettingKeyFactory.applicationSetting("APPLICATION_LANGUAGE", String.class, "");

    public static final Preference<Boolean> unnistallFeedbackSendStatus = SettingKeyFactory.applicationSetting("UNNISTALL_FEEDBACK_SEND_STATUS", Boolean.class, false);

    /**
     * The analytics and deep link campaign strings are separate keys, and the deep link start time
     * is a third, Long one. Nothing in this class links them, so each must be written separately.
     */
    public static final Preference<String> analyticsCampaignData = SettingKeyFactory.applicationSetting("ANALYTICS_CAMPAIGN_DATA", String.class, "");

    public static final Preference<String> deepLinkCampaignData = SettingKeyFactory.applicationSetting("DEEP_LINK_CAMPAIGN_DATA", String.class, "");

    public static final Preference<Long> deepLinkCampaignStarted = SettingKeyFactory.applicationSetting("DEEP_LINK_CAMPAIGN_STARTED", Long.class, 0L);

    /**
     * Built with configurationSetting yet defaulting to false. antivirusDetectUnsafeApplications
     * is the only other configurationSetting boolean here that starts false, while the rest start
     * true.
     */
    public static final Preference<Boolean> analyticsStatsActive = SettingKeyFactory.configurationSetting("ANALYTICS_STATS_ACTIVE", Boolean.class, false);

    public static final Preference<Boolean> userConsentAccepted = SettingKeyFactory.applicationSetting("USER_CONSENT_ACCEPTED", Boolean.class, false);

    public static final Preference<Boolean> startupWizardCompleted = SettingKeyFactory.applicationSetting("STARTUP_WIZARD_COMPLETED", Boolean.class, false);

    public static final Preference<Boolean> deviceIsSimRemovable = SettingKeyFactory.applicationSetting("DEVICE_IS_SIM_REMOVABLE", Boolean.class, false);

    /**
     * The device identity strings, like userCountry after them, default to an empty string, while
     * the ECP and device lock strings further down default to null.
     */
    public static final Preference<String> deviceImei = SettingKeyFactory.applicationSetting("DEVICE_IMEI", String.class, "");

    public static final Preference<String> deviceId = SettingKeyFactory.applicationSetting("DEVICE_ID", String.class, "");

    public static final Preference<String> userCountry = SettingKeyFactory.applicationSetting("USER_COUNTRY", String.class, "");

    public static final Preference<ContactsGroupItem> contactGroups = SettingKeyFactory.applicationSetting("CONTACT_GROUPS", ContactsGroupItem.class, null);

    static {
        SettingKeyFactory.applicationSetting("DEBUG_LAST_IGNORED_ERROR", String.class, "");
    }

    /**
     * Version numbers here are Integer settings starting at 0, whereas settingsVersion further
     * down starts at -1.
     */
    public static final Preference<Integer> urlCatcherPrescriptionVersion = SettingKeyFactory.applicationSetting("URL_CATCHER_PRESCRIPTION_VERSION", Integer.class, 0);

    public static final Preference<Integer> utilityModuleBrowserLastVersion = SettingKeyFactory.applicationSetting("UTILITY_MODULE_BROWSER_LAST_VERSION", Integer.class, 0);

    /**
     * The install date is a Long with default 0L and the first installed version is a String with
     * an empty default. They are separate keys, written independently.
     */
    public static final Preference<Long> installDate = SettingKeyFactory.applicationSetting("INSTALL_DATE", Long.class, 0L);

    public static final Preference<String> firstInstalledVersion = SettingKeyFactory.applicationSetting("FIRST_INSTALLED_VERSION", String.class, "");

    public static final Preference<Long> applicationLastVisitTime = SettingKeyFactory.applicationSetting("APPLICATION_LAST_VISIT_TIME", Long.class, 0L);

    /**
     * A configurationSetting boolean defaulting to true, so the flag reads as enabled until
     * something stores false.
     */
    public static final Preference<Boolean> permanentIconEnabled = SettingKeyFactory.configurationSetting("PERMANENT_ICON_ENABLED", Boolean.class, true);

    public static final Preference<Boolean> userDoesNotWantPremium = SettingKeyFactory.applicationSetting("USER_DOES_NOT_WANT_PREMIUM", Boolean.class, false);

    /**
     * Holds the name string of a LicenseType2 constant, not the enum itself. The default is
     * UNDEFINED.name(), so renaming that constant changes this default, and turning the stored
     * text back into a LicenseType2 takes a lookup by name such as valueOf.
     */
    public static final Preference<String> currentFeatureSet = SettingKeyFactory.applicationSetting("CURRENT_FEATURE_SET", String.class, LicenseType2.UNDEFINED.name());

    public static final Preference<Boolean> premiumLicenseForcedExpired = SettingKeyFactory.applicationSetting("PREMIUM_LICENSE_FORCED_EXPIRED", Boolean.class, false);

    public static final Preference<Boolean> notificationSuppressPremiumExpireSoon = SettingKeyFactory.applicationSetting("NOTIFICATION_SUPPRESS_PREMIUM_EXPIRE_SOON", Boolean.class, false);

    static {
        // Registered without a field, unlike notificationSuppressPremiumExpireSoon just above. It
        // uses configurationSetting and defaults to true, while that one uses applicationSetting
        // and defaults to false.
        SettingKeyFactory.configurationSetting("NOTIFICATION_SHOW_LICENSE_WILL_BE_EXPIRED", Boolean.class, true);
    }

    public static final Preference<Long> globalLastPeriodicRefresh = SettingKeyFactory.applicationSetting("GLOBAL_LAST_PERIODIC_REFRESH", Long.class, 0L);

    /**
     * An Integer state code, not an enum, so the meaning of each value lives in the code that
     * reads it; 0 is the declared default.
     */
    public static final Preference<Integer> deviceLockState = SettingKeyFactory.applicationSetting("DEVICE_LOCK_STATE", Integer.class, 0);

    static {
        // The lock title has no field here, while the message body below does. Both declare a null
        // default rather than an empty string.
        SettingKeyFactory.applicationSetting("DEVICE_LOCK_USER_MESSAGE_TITLE", String.class, (String) null);
    }

    public static final Preference<String> deviceLockUserMessage = SettingKeyFactory.applicationSetting("DEVICE_LOCK_USER_MESSAGE", String.class, (String) null);

    public static final Preference<Integer> ecpAuthorizationState = SettingKeyFactory.applicationSetting("ECP_AUTHORIZATION_STATE", Integer.class, 0);

    /**
     * The ECP strings from here down to the last request hash declare null as their default, so an
     * unset value is null rather than empty.
     */
    public static final Preference<String> ecpSeatId = SettingKeyFactory.applicationSetting("ECP_SEAT_ID", String.class, (String) null);

    static {
        SettingKeyFactory.applicationSetting("ECP_LICENSE_EXPORT_SEAT_ID", String.class, (String) null);
    }

    public static final Preference<String> ecpUsername = SettingKeyFactory.applicationSetting("ECP_USERNAME", String.class, (String) null);

    public static final Preference<String> ecpCurrentAssociationPassword = SettingKeyFactory.applicationSetting("ECP_CURRENT_ASSOCIATION_PASSWORD", String.class, (String) null);

    public static final Preference<Boolean> ecpCurrentAccountVerified = SettingKeyFactory.applicationSetting("ECP_CURRENT_ACCOUNT_VERIFIED", Boolean.class, false);

    public static final Preference<String> ecpDeviceName = SettingKeyFactory.applicationSetting("ECP_DEVICE_NAME", String.class, (String) null);

    /**
     * The seat-data and upload-configuration request hashes are separate keys. A third hash, for
     * device issues, is registered in the block below without a field.
     */
    public static final Preference<String> ecpLastSeatDataRequestHash = SettingKeyFactory.applicationSetting("ECP_LAST_SEAT_DATA_REQUEST_HASH", String.class, (String) null);

    public static final Preference<String> ecpLastUploadConfigurationRequestHash = SettingKeyFactory.applicationSetting("ECP_LAST_UPLOAD_CONFIGURATION_REQUEST_HASH", String.class, (String) null);

    static {
        SettingKeyFactory.applicationSetting("ECP_LAST_REPORT_DEVICE_ISSUES_REQUEST_HASH", String.class, (String) null);
    }

    /**
     * Four Long sequence ids, a global and a specific one for each of two areas, all starting at
     * 0L. The key strings of the last two hold a word their field names leave out, so search by
     * key string when tracing the stored value.
     */
    public static final Preference<Long> ecpConfigAntitheftGlobalSequenceId = SettingKeyFactory.applicationSetting("ECP_CONFIG_ANTITHEFT_GLOBAL_SEQUENCE_ID", Long.class, 0L);

    public static final Preference<Long> ecpConfigAntitheftSpecificSequenceId = SettingKeyFactory.applicationSetting("ECP_CONFIG_ANTITHEFT_SPECIFIC_SEQUENCE_ID", Long.class, 0L);

    public static final Preference<Long> ecpConfigAccountGlobalSequenceId = SettingKeyFactory.applicationSetting("ECP_CONFIG_ESET_ACCOUNT_GLOBAL_SEQUENCE_ID", Long.class, 0L);

    public static final Preference<Long> ecpConfigAccountSpecificSequenceId = SettingKeyFactory.applicationSetting("ECP_CONFIG_ESET_ACCOUNT_SPECIFIC_SEQUENCE_ID", Long.class, 0L);

    public static final Preference<Integer> versionOfDownloadedCustomizationPackage = SettingKeyFactory.applicationSetting("VERSION_OF_DOWNLOADED_CUSTOMIZATION_PACKAGE ", Integer.class, 0);

    /**
     * The premium flag and the expiration time below are separate keys with defaults false and 0L,
     * so each must be updated on its own.
     */
    public static final Preference<Boolean> ecpPremiumUser = SettingKeyFactory.applicationSetting("ECP_PREMIUM_USER", Boolean.class, false);

    public static final Preference<Boolean> wasLicenseLoaded = SettingKeyFactory.applicationSetting("WAS_LICENSE_LOADED", Boolean.class, false);

    public static final Preference<Long> ecpPremiumUserExpiration = SettingKeyFactory.applicationSetting("ECP_PREMIUM_USER_EXPIRATION", Long.class, 0L);

    static {
        SettingKeyFactory.applicationSetting("LOCAL_TIME_ZONE", String.class, "");
        // USAGE_INTERVAL_IN_DAYS is the only setting here with a default of 30. Its result is
        // dropped, like the rest of this block.
        SettingKeyFactory.applicationSetting("USAGE_INTERVAL_IN_DAYS", Integer.class, 30);
    }

    /**
     * Built with configurationSetting and given AccessLevel.ADMIN. The next setting has the same kind of arguments
     * but goes through applicationSetting.
     */
    public static final Preference<Boolean> antivirusDetectUnsafeApplications = SettingKeyFactory.configurationSetting("ANTIVIRUS_DETECT_UNSAFE_APPLICATIONS", Boolean.class, false, AccessLevel.ADMIN);

    public static final Preference<Boolean> detectUnwantedContent = SettingKeyFactory.applicationSetting("DETECT_UNWANTED_CONTENT", Boolean.class, false, AccessLevel.ADMIN);

    public static final Preference<String> userEmail = SettingKeyFactory.applicationSetting("USER_EMAIL", String.class, "");

    static {
        // ENDPOINT_DEVICE_ID uses applicationSetting and VERSION_CHECK_ENABLED uses
        // configurationSetting with default true; neither keeps a field.
        SettingKeyFactory.applicationSetting("ENDPOINT_DEVICE_ID", String.class, "");
        SettingKeyFactory.configurationSetting("VERSION_CHECK_ENABLED", Boolean.class, true);
    }

    public static final Preference<Integer> lastApplicationVersionCode = SettingKeyFactory.applicationSetting("LAST_APPLICATION_VERSION_CODE", Integer.class, 0);

    /**
     * Built with developmentSetting, as is repositoryUrl. Both default to an empty string.
     */
    public static final Preference<String> ecpServer = SettingKeyFactory.developmentSetting("ECP_SERVER", String.class, "");

    /**
     * The price list uses ProductInfo2 as its value class and declares null as its default.
     */
    public static final Preference<ProductInfo2> activationAllProductsPriceList = SettingKeyFactory.applicationSetting("ACTIVATION_ALL_PRODUCTS_PRICE_LIST", ProductInfo2.class, null);

    /**
     * Two separate groups of rating state sit here: an APP_STORE time and status pair, and a
     * GP_STORE group made of a given flag, a timestamp and two repeat counters. They share no key,
     * so clearing one group leaves the other untouched.
     */
    public static final Preference<Long> appStoreRatingTime = SettingKeyFactory.applicationSetting("APP_STORE_RATING_TIME", Long.class, 0L);

    public static final Preference<Integer> appStoreRatingStatus = SettingKeyFactory.applicationSetting("APP_STORE_RATING_STATUS", Integer.class, 0);

    public static final Preference<Boolean> gpStoreRatingGiven = SettingKeyFactory.applicationSetting("GP_STORE_RATING_GIVEN", Boolean.class, false);

    public static final Preference<Long> gpStoreRatingTimestamp = SettingKeyFactory.applicationSetting("GP_STORE_RATING_TIMESTAMP", Long.class, 0L);

    public static final Preference<Integer> gpStoreRatingRepeat = SettingKeyFactory.applicationSetting("GP_STORE_RATING_REPEAT", Integer.class, 0);

    public static final Preference<Integer> nativeGpStoreRatingRepeat = SettingKeyFactory.applicationSetting("NATIVE_GP_STORE_RATING_REPEAT", Integer.class, 0);

    /**
     * Built with developmentSetting and AccessLevel.ADMIN, as are the mirror setting and the license credential
     * settings just below.
     */
    public static final Preference<Integer> modulesUpdateServer = SettingKeyFactory.developmentSetting("MODULES_UPDATE_SERVER", Integer.class, 0, AccessLevel.ADMIN);

    static {
        SettingKeyFactory.developmentSetting("ANTIVIRUS_UPDATE_MIRROR", UpdateMirror.class, null, AccessLevel.ADMIN);
    }

    public static final Preference<String> licenseUsername = SettingKeyFactory.developmentSetting("LICENSE_USERNAME", String.class, null, AccessLevel.ADMIN);

    public static final Preference<String> licensePassword = SettingKeyFactory.developmentSetting("LICENSE_PASSWORD", String.class, null, AccessLevel.ADMIN);

    /**
     * The last update time and the last successful update time are kept under different keys, so
     * they can hold different values.
     */
    public static final Preference<Long> updaterLastUpdateTime = SettingKeyFactory.applicationSetting("UPDATER_LAST_UPDATE_TIME", Long.class, 0L);

    public static final Preference<Long> updaterLastSuccessUpdateTime = SettingKeyFactory.applicationSetting("UPDATER_LAST_SUCCESS_UPDATE_TIME", Long.class, 0L);

    /**
     * Defaults to -1, unlike the other Integer settings, which all start at 0 except
     * USAGE_INTERVAL_IN_DAYS. This lets an unset value be told apart from a stored 0.
     */
    public static final Preference<Integer> settingsVersion = SettingKeyFactory.applicationSetting("SETTINGS_VERSION", Integer.class, -1);

    public static final Preference<String> lastRequestedUpdateForVersion = SettingKeyFactory.applicationSetting("LAST_REQUESTED_UPDATE_FOR_VERSION", String.class, "");

    static {
        // The returned Preference is dropped, so this class offers no field for
        // CRITICAL_ERROR_OCCURRED.
        SettingKeyFactory.applicationSetting("CRITICAL_ERROR_OCCURRED", Boolean.class, false);
    }

    public static final Preference<String> offersCurrentOfferName = SettingKeyFactory.applicationSetting("OFFERS_CURRENT_OFFER_NAME", String.class, "");

    public static final Preference<String> lastOfferForShowingMarketingNotification = SettingKeyFactory.applicationSetting("LAST_OFFER_FOR_SHOWING_MARKETING_NOTIFICATION", String.class, "");

    public static final Preference<Boolean> offersNotificationsEnabled = SettingKeyFactory.applicationSetting("OFFERS_NOTIFICATIONS_ENABLED", Boolean.class, false);

    /**
     * Unlike currentFeatureSet, this setting keeps the enum type itself as its value class, with
     * OfferNotificationState.NONE as a non-null default.
     */
    public static final Preference<OfferNotificationState> offersCurrentOfferNotificationState = SettingKeyFactory.applicationSetting("OFFERS_CURRENT_OFFER_NOTIFICATION_STATE", OfferNotificationState.class, OfferNotificationState.NONE);

    public static final Preference<Long> offersLastNotificationTime = SettingKeyFactory.applicationSetting("OFFERS_LAST_NOTIFICATION_TIME", Long.class, 0L);

    public static final Preference<Integer> offersLastNotificationDiscount = SettingKeyFactory.applicationSetting("OFFERS_LAST_NOTIFICATION_DISCOUNT", Integer.class, 0);

    /**
     * The only nonzero Long default in this class. 5184000000 is larger than Integer.MAX_VALUE
     * (2147483647), so the L suffix is required for the literal to compile.
     */
    public static final Preference<Long> offersNotificationsInterval = SettingKeyFactory.applicationSetting("OFFERS_NOTIFICATIONS_INTERVAL", Long.class, 5184000000L);

    /**
     * Day and month are separate Integer keys, each starting at 0, so updating one does not change
     * the other.
     */
    public static final Preference<Integer> lastReportedDay = SettingKeyFactory.applicationSetting("LAST_REPORTED_DAY", Integer.class, 0);

    public static final Preference<Integer> lastReportedMonth = SettingKeyFactory.applicationSetting("LAST_REPORTED_MONTH", Integer.class, 0);

    /**
     * A counter kept as a Long rather than an Integer, starting at 0L.
     */
    public static final Preference<Long> updateModulesFailedCounter = SettingKeyFactory.applicationSetting("UPDATE_MODULES_FAILED_COUNTER", Long.class, 0L);

    public static final Preference<Boolean> lastMarketPurchaseFailed = SettingKeyFactory.applicationSetting("LAST_MARKET_PURCHASE_FAILED", Boolean.class, false);

    static {
        SettingKeyFactory.applicationSetting("LAST_MARKET_PURCHASE_CONFIRMATION_IN_PROGRESS", Boolean.class, false);
    }

    public static final Preference<Boolean> initialUnconsumedTransactionsChecked = SettingKeyFactory.applicationSetting("INITIAL_UNCONSUMED_TRANSACTIONS_CHECKED", Boolean.class, false);

    /**
     * Its default is the constant PromoCodeInfo.DEFAULT_PROMO rather than null, unlike the
     * ValueHolder, CountedValue, ContactsGroupItem and ProductInfo2 settings.
     */
    public static final Preference<PromoCodeInfo> currentPromoCode = SettingKeyFactory.applicationSetting("CURRENT_PROMO_CODE", PromoCodeInfo.class, PromoCodeInfo.DEFAULT_PROMO);

    public static final Preference<Boolean> promoCodeAllowed = SettingKeyFactory.applicationSetting("PROMO_CODE_ALLOWED", Boolean.class, false);

    public static final Preference<String> installationViaPromoCode = SettingKeyFactory.applicationSetting("INSTALLATION_VIA_PROMO_CODE", String.class, "");

    public static final Preference<Boolean> promoNotificationShown = SettingKeyFactory.applicationSetting("PROMO_NOTIFICATION_SHOWN", Boolean.class, false);

    static {
        // Both temporary keys in this block declare null as their default and keep no field, while
        // the user id key after them defaults to an empty string.
        SettingKeyFactory.applicationSetting("AMAZON_TEMP_TICKET", String.class, (String) null);
        SettingKeyFactory.applicationSetting("AMAZON_TEMP_RECEIPT_ID", String.class, (String) null);
    }

    public static final Preference<String> amazonUserId = SettingKeyFactory.applicationSetting("AMAZON_USER_ID", String.class, "");

    public static final Preference<String> repositoryUrl = SettingKeyFactory.developmentSetting("ESET_REPOSITORY_URL", String.class, "");

    /**
     * License state is spread over separate keys from here on: the migrated flag, two sync times
     * and three more flags, each with its own default.
     */
    public static final Preference<Boolean> licenseMigrated = SettingKeyFactory.applicationSetting("LICENSE_MIGRATED", Boolean.class, false);

    public static final Preference<Long> licenseLastResyncTime = SettingKeyFactory.applicationSetting("LICENSE_LAST_RESYNC_TIME", Long.class, 0L);

    public static final Preference<Long> lastLicenseSync = SettingKeyFactory.applicationSetting("LAST_LICENSE_SYNC", Long.class, 0L);

    public static final Preference<Boolean> autoRenewingSubsActive = SettingKeyFactory.applicationSetting("AUTO_RENEWING_SUBS_ACTIVE", Boolean.class, false);

    public static final Preference<Boolean> multipleSubsPurchasedError = SettingKeyFactory.applicationSetting("MULTIPLE_SUBS_PURCHASED_ERROR", Boolean.class, false);

    public static final Preference<Boolean> isLicenseResyncScheduled = SettingKeyFactory.applicationSetting("IS_LICENSE_RESYNC_SCHEDULED", Boolean.class, false);

    public static final Preference<Boolean> deviceRooted = SettingKeyFactory.applicationSetting("DEVICE_ROOTED", Boolean.class, false);

    public static final Preference<Boolean> errorsReportingEnabled = SettingKeyFactory.applicationSetting("ERRORS_REPORTING_ENABLED", Boolean.class, false);

    /**
     * The accepted EULA version is an Integer and its tag is a String under a separate key, so
     * recording both takes two writes.
     */
    public static final Preference<Integer> eulaAcceptedForVersion = SettingKeyFactory.applicationSetting("EULA_ACCEPTED_FOR_VERSION", Integer.class, 0);

    public static final Preference<String> eulaAcceptedTag = SettingKeyFactory.applicationSetting("EULA_ACCEPTED_TAG", String.class, "");

    public static final Preference<Integer> googleBackupRestoreCounter = SettingKeyFactory.applicationSetting("GOOGLE_BACKUP_RESTORE_COUNTER", Integer.class, 0);

    public static final Preference<String> customerCareSavedDescriptionFieldText = SettingKeyFactory.applicationSetting("CUSTOMER_CARE_SAVED_DESCRIPTION_FIELD_TEXT", String.class, "");

    public static final Preference<Boolean> trackNetworkSnapshot2 = SettingKeyFactory.applicationSetting("TRACK_NETWORK_SNAPSHOT2", Boolean.class, false);

    static {
        // TRACK_NETWORK_TYPE gets no field, unlike TRACK_NETWORK_SNAPSHOT2 just above.
        SettingKeyFactory.applicationSetting("TRACK_NETWORK_TYPE", String.class, "");
    }

    public static final Preference<Long> lastAppSizeCheck = SettingKeyFactory.applicationSetting("LAST_APP_SIZE_CHECK", Long.class, 0L);

    public static final Preference<String> loadedModuleArch = SettingKeyFactory.applicationSetting("LOADED_MODULE_ARCH", String.class, "");

    public static final Preference<Boolean> smsToolAppInstalled = SettingKeyFactory.applicationSetting("SMS_TOOL_APP_INSTALLED", Boolean.class, false);

    public static final Preference<Boolean> smsToolAppEnabled = SettingKeyFactory.applicationSetting("SMS_TOOL_APP_ENABLED", Boolean.class, false);

    public static final Preference<Boolean> smsToolAppActivated = SettingKeyFactory.applicationSetting("SMS_TOOL_APP_ACTIVATED", Boolean.class, false);

    static {
        // NotificationId is the value class here, with a null default and no field.
        SettingKeyFactory.applicationSetting("NOTIFICATION_HANDLE_DATA_CACHE", NotificationId.class, null);
    }

    public static final Preference<String> monetizationLastRegisterNetworkId = SettingKeyFactory.applicationSetting("MONETIZATION_LAST_REGISTER_NETWORK_ID", String.class, "");

    public static final Preference<Boolean> appCrashedDuringInitialization = SettingKeyFactory.applicationSetting("APP_CRASHED_DURING_INITIALIZATION", Boolean.class, false);

    static {
        // Two more Long times starting at 0L that keep no field.
        SettingKeyFactory.applicationSetting("LAST_PUSH_MESSAGE_RECEIVED_TIME", Long.class, 0L);
        SettingKeyFactory.applicationSetting("LAST_MDM_SERVER_CHECK_TIME", Long.class, 0L);
    }

    public static final Preference<Boolean> enableSendNetworkSnapshots = SettingKeyFactory.applicationSetting("ENABLE_SEND_NETWORK_SNAPSHOTS", Boolean.class, false);

    public static final Preference<Long> lastApplicationExitReasonLoggedTime = SettingKeyFactory.applicationSetting("LAST_APPLICATION_EXIT_REASON_LOGGED_TIME", Long.class, 0L);

    /**
     * The last declaration, so its builder call is the final one made while the class initializes.
     */
    public static final Preference<Long> lastEcpQosRejectReceivedTime = SettingKeyFactory.applicationSetting("LAST_ECP_QOS_REJECT_RECEIVED_TIME", Long.class, 0L);
}
