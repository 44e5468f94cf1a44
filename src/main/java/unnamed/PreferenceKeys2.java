/*
 * Declares, as static constants, typed descriptors that identify events and requests, each built
 * once by a RequestFactory method from a string id and, where it carries data, the payload class.
 * Most ids come from the nested EventNames constants; the rest are string literals written at the
 * field. The factory method fixes the kind: CommandType for data and default requests, ItemSource3
 * for legacy ones and BaseTask for typed ones, with the WithDefault forms adding a default value.
 * Fields are assigned top to bottom during class initialisation, so a default read from another
 * class's static field initialises that class first. Three further fields are stored application
 * settings, built through SettingKeyFactory or taken from AppSettings2.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import java.util.List;
import java.util.Set;

/**
 * Every factory call is qualified with RequestFactory, so it resolves the same way whatever this
 * class inherits; the class declares no instance fields or methods, only static constants.
 */
public class PreferenceKeys2 extends RequestFactory {

    /**
     * newDataRequest pairs an id with a payload class; here the class is String, matching the
     * field's type argument, and every CommandType field built with this method passes the class
     * named in its own type argument.
     */
    public static final CommandType<String> STRING_SETTING = RequestFactory.newDataRequest(EventNames.stringSetting, String.class);
    public static final CommandType<ValueHolder2> RESULT_SETTING = RequestFactory.newDataRequest(EventNames.resultSetting, ValueHolder2.class);
    /**
     * newLegacyRequest returns an ItemSource3 rather than a CommandType, so code that holds this
     * field works with the ItemSource3 type even where a CommandType field carries the same
     * payload class.
     */
    public static final ItemSource3<LicenseType2> UPDATE_INFO_SETTING = RequestFactory.newLegacyRequest(EventNames.updateInfoSetting, LicenseType2.class);
    /**
     * newDefaultRequest takes only an id, and every field built with it here is declared
     * CommandType<ConfigValue>, so ConfigValue is the payload type whenever no class is passed.
     */
    public static final CommandType<ConfigValue> KEY_SETTING = RequestFactory.newDefaultRequest(EventNames.keySetting);
    /**
     * Still created during class initialisation like every other field; the annotation only makes
     * the compiler warn at its uses, and the EventNames constant it reads is deprecated as well.
     */
    @Deprecated
    public static final ItemSource3<LicenseStatus> DEPRECATED_UPDATE_SETTING = RequestFactory.newLegacyRequest(EventNames.deprecatedUpdateSetting, LicenseStatus.class);
    /**
     * The WithDefault variant takes a third argument of the payload type, here
     * LicenseType.UNKNOWN; reading that constant initialises LicenseType before this field is
     * assigned.
     */
    @Deprecated
    public static final ItemSource3<LicenseType> DEPRECATED_MODE_SETTING = RequestFactory.newLegacyRequestWithDefault(EventNames.deprecatedModeSetting, LicenseType.class, LicenseType.UNKNOWN);
    public static final ItemSource3<StatusListener> FEATURE_SETTING = RequestFactory.newLegacyRequest(EventNames.featureSetting, StatusListener.class);
    public static final CommandType<Integer> INTEGER_SETTING = RequestFactory.newDataRequest(EventNames.integerSetting, Integer.class);
    public static final ItemSource3<ModuleResult> DEVICE_STATE_SETTING = RequestFactory.newLegacyRequest(EventNames.deviceStateSetting, ModuleResult.class);
    public static final CommandType<ActivationEvent> LICENSE_SETTING = RequestFactory.newDataRequest(EventNames.licenseSetting, ActivationEvent.class);
    /**
     * A separate descriptor from KEY_SETTING: both carry ConfigValue, and they are told apart only
     * by their ids.
     */
    public static final CommandType<ConfigValue> KEY_SETTING_2 = RequestFactory.newDefaultRequest(EventNames.keySetting2);
    /**
     * Raw List, so the element type is unchecked; a reader must cast each element, and a wrong
     * element type fails only at that cast.
     */
    public static final CommandType<List> LIST_SETTING = RequestFactory.newDataRequest(EventNames.listSetting, List.class);
    public static final CommandType<ConfigValue> ACCESS_SETTING = RequestFactory.newDefaultRequest(EventNames.accessSetting);
    public static final CommandType<ConfigValue> PIN_SETTING = RequestFactory.newDefaultRequest(EventNames.pinSetting);
    public static final CommandType<ConfigValue> ROOT_SETTING = RequestFactory.newDefaultRequest(EventNames.rootSetting);
    public static final CommandType<ConfigValue> SCAN_SETTING = RequestFactory.newDefaultRequest(EventNames.scanSetting);
    public static final CommandType<Integer> INTEGER_SETTING_6 = RequestFactory.newDataRequest(EventNames.integerSetting6, Integer.class);
    public static final CommandType<Integer> INTEGER_SETTING_7 = RequestFactory.newDataRequest(EventNames.integerSetting7, Integer.class);
    public static final CommandType<String> STRING_SETTING_6 = RequestFactory.newDataRequest(EventNames.stringSetting6, String.class);
    public static final CommandType<String> STRING_SETTING_7 = RequestFactory.newDataRequest(EventNames.stringSetting7, String.class);
    /**
     * Built with newDataRequest and an explicit ConfigValue class instead of newDefaultRequest,
     * but declared CommandType<ConfigValue> just like the default requests around it;
     * KEY_SETTING_4, KEY_SETTING_38, KEY_SETTING_44 and KEY_SETTING_45 are built the same way.
     */
    public static final CommandType<ConfigValue> KEY_SETTING_3 = RequestFactory.newDataRequest(EventNames.keySetting3, ConfigValue.class);
    public static final CommandType<ConfigValue> KEY_SETTING_4 = RequestFactory.newDataRequest(EventNames.keySetting4, ConfigValue.class);
    public static final CommandType<List> LIST_SETTING_3 = RequestFactory.newDataRequest(EventNames.listSetting3, List.class);
    public static final CommandType<List> LIST_SETTING_4 = RequestFactory.newDataRequest(EventNames.listSetting4, List.class);
    public static final CommandType<ConfigValue> KEY_SETTING_5 = RequestFactory.newDefaultRequest(EventNames.keySetting5);
    public static final CommandType<ConfigValue> KEY_SETTING_6 = RequestFactory.newDefaultRequest(EventNames.keySetting6);
    public static final CommandType<String> STRING_SETTING_8 = RequestFactory.newDataRequest(EventNames.stringSetting8, String.class);
    public static final CommandType<ConfigValue> KEY_SETTING_7 = RequestFactory.newDefaultRequest(EventNames.keySetting7);
    public static final CommandType<ConfigValue> KEY_SETTING_8 = RequestFactory.newDefaultRequest(EventNames.keySetting8);
    public static final CommandType<String> STRING_SETTING_9 = RequestFactory.newDataRequest(EventNames.stringSetting9, String.class);
    public static final CommandType<ConfigValue> KEY_SETTING_9 = RequestFactory.newDefaultRequest(EventNames.keySetting9);
    public static final CommandType<ConfigValue> KEY_SETTING_10 = RequestFactory.newDefaultRequest(EventNames.keySetting10);
    /**
     * The literal true is autoboxed to a Boolean for the default argument; BOOLEAN_SETTING_7
     * further down passes Boolean.FALSE instead.
     */
    public static final ItemSource3<Boolean> BOOLEAN_SETTING = RequestFactory.newLegacyRequestWithDefault(EventNames.booleanSetting, Boolean.class, true);
    public static final CommandType<ConfigValue> KEY_SETTING_11 = RequestFactory.newDefaultRequest(EventNames.keySetting11);
    public static final CommandType<ConfigValue> KEY_SETTING_12 = RequestFactory.newDefaultRequest(EventNames.keySetting12);
    public static final CommandType<ConfigValue> KEY_SETTING_13 = RequestFactory.newDefaultRequest(EventNames.keySetting13);
    public static final CommandType<ConfigValue> KEY_SETTING_14 = RequestFactory.newDefaultRequest(EventNames.keySetting14);
    public static final CommandType<ConfigValue> KEY_SETTING_15 = RequestFactory.newDefaultRequest(EventNames.keySetting15);
    public static final CommandType<String> STRING_SETTING_2 = RequestFactory.newDataRequest(EventNames.stringSetting2, String.class);
    public static final CommandType<ConfigValue> KEY_SETTING_16 = RequestFactory.newDefaultRequest(EventNames.keySetting16);
    public static final CommandType<ConfigValue> KEY_SETTING_17 = RequestFactory.newDefaultRequest(EventNames.keySetting17);
    public static final CommandType<ConfigValue> KEY_SETTING_18 = RequestFactory.newDefaultRequest(EventNames.keySetting18);
    public static final CommandType<ConfigValue> KEY_SETTING_19 = RequestFactory.newDefaultRequest(EventNames.keySetting19);
    public static final CommandType<ConfigValue> KEY_SETTING_20 = RequestFactory.newDefaultRequest(EventNames.keySetting20);
    public static final CommandType<ConfigValue> KEY_SETTING_21 = RequestFactory.newDefaultRequest(EventNames.keySetting21);
    public static final CommandType<ConfigValue> KEY_SETTING_22 = RequestFactory.newDefaultRequest(EventNames.keySetting22);
    public static final CommandType<ConfigValue> KEY_SETTING_23 = RequestFactory.newDefaultRequest(EventNames.keySetting23);
    public static final CommandType<ConfigValue> KEY_SETTING_24 = RequestFactory.newDefaultRequest(EventNames.keySetting24);
    public static final CommandType<ConfigValue> KEY_SETTING_25 = RequestFactory.newDefaultRequest(EventNames.keySetting25);
    /**
     * RULE_SETTING and RULE_SETTING_2 both carry AppPackage and differ only in their ids.
     */
    public static final CommandType<AppPackage> RULE_SETTING = RequestFactory.newDataRequest(EventNames.ruleSetting, AppPackage.class);
    public static final CommandType<ConfigValue> KEY_SETTING_26 = RequestFactory.newDefaultRequest(EventNames.keySetting26);
    public static final CommandType<AppPackage> RULE_SETTING_2 = RequestFactory.newDataRequest(EventNames.ruleSetting2, AppPackage.class);
    public static final CommandType<String> STRING_SETTING_3 = RequestFactory.newDataRequest(EventNames.stringSetting3, String.class);
    /**
     * SETTINGS_ENTRY_SETTING, ENTRY_SETTING and ENTRY_SETTING_2 all carry LowercaseKeyValue, but
     * the middle one is a legacy ItemSource3 while the other two are CommandType.
     */
    public static final CommandType<LowercaseKeyValue> SETTINGS_ENTRY_SETTING = RequestFactory.newDataRequest(EventNames.settingsEntrySetting, LowercaseKeyValue.class);
    public static final ItemSource3<LowercaseKeyValue> ENTRY_SETTING = RequestFactory.newLegacyRequest(EventNames.entrySetting, LowercaseKeyValue.class);
    public static final CommandType<List> LIST_SETTING_5 = RequestFactory.newDataRequest(EventNames.listSetting5, List.class);
    public static final CommandType<LowercaseKeyValue> ENTRY_SETTING_2 = RequestFactory.newDataRequest(EventNames.entrySetting2, LowercaseKeyValue.class);
    // Events of DataSourceCoordinator whose anonymised name is not known: each has an id of its own name.
    public static final ItemSource3<LowercaseKeyValue> ITEM_UPDATED = RequestFactory.newLegacyRequest("ITEM_UPDATED", LowercaseKeyValue.class);
    /**
     * Raw List payload on a legacy descriptor, the same ItemSource3 kind as ITEM_UPDATED.
     */
    public static final ItemSource3<List> ITEMS_CHANGED = RequestFactory.newLegacyRequest("ITEMS_CHANGED", List.class);
    // Device lock events of LockController whose anonymised name is not known: each has an id of its own name.
    public static final CommandType<String> pinStored = RequestFactory.newDataRequest("pinStored", String.class);
    // The seat id AssociationRequester reports after a failed association; its anonymised name is not known.
    public static final CommandType<Long> associatedSeatId = RequestFactory.newDataRequest("associatedSeatId", Long.class);
    /** The trial time the account server reported (LicenseActivationController.runActivation); a key of its own name. */
    public static final CommandType<Long> trialTimeEvent = RequestFactory.newDataRequest("trialTimeEvent", Long.class);
    // Posted from the debug menu (DebugMenuActions: triggerDebugEvent, triggerSimpleEvent, setDebugFlags); their
    // anonymised names are not known and nothing in the tree handles them: each has an id of its own name.
    public static final CommandType<ConfigValue> debugEvent = RequestFactory.newDefaultRequest("DEBUG_EVENT");
    public static final CommandType<ConfigValue> simpleEvent = RequestFactory.newDefaultRequest("SIMPLE_EVENT");
    /**
     * The literal ids here use a different case style from the field names (FIRST_DEBUG_FLAG for
     * firstDebugFlag); the factory receives the string, not the field name.
     */
    public static final CommandType<ConfigValue> firstDebugFlag = RequestFactory.newDefaultRequest("FIRST_DEBUG_FLAG");
    public static final CommandType<ConfigValue> secondDebugFlag = RequestFactory.newDefaultRequest("SECOND_DEBUG_FLAG");
    // The drawer items refresh on it (ItemListViewModel2); its anonymised name is not known.
    public static final CommandType<ConfigValue> drawerItemsChanged = RequestFactory.newDefaultRequest("drawerItemsChanged");
    // Device admin events of AdminReceiver whose anonymised name is not known: each has an id of its own name.
    public static final CommandType<ConfigValue> DEVICE_OWNER_ACTIVATED = RequestFactory.newDefaultRequest("DEVICE_OWNER_ACTIVATED");
    /**
     * A default request with no payload class, unlike ENROLLMENT_LINK_PROVIDED on the next line,
     * which carries a String.
     */
    public static final CommandType<ConfigValue> PASSWORD_EXPIRING = RequestFactory.newDefaultRequest("PASSWORD_EXPIRING");
    public static final CommandType<String> ENROLLMENT_LINK_PROVIDED = RequestFactory.newDataRequest("ENROLLMENT_LINK_PROVIDED", String.class);
    // Posted by StartupCheckHandler while anti-theft is on; its anonymised name is not known.
    public static final CommandType<ConfigValue> STARTUP_COMMAND = RequestFactory.newDefaultRequest("STARTUP_COMMAND");
    // Posted by the settings import/export (SettingsImportExportPresenter) when an export is written (with its text) and
    // when an import is applied; their anonymised names are not known: each has an id of its own name.
    public static final CommandType<String> exportReadyEvent = RequestFactory.newDataRequest("exportReadyEvent", String.class);
    public static final CommandType<ConfigValue> importFinishedEvent = RequestFactory.newDefaultRequest("importFinishedEvent");
    // The anti-theft status (ProtectionStatusController) is recomputed on them; their anonymised names are not known:
    // each has an id of its own name.
    public static final CommandType<ConfigValue> antitheftStateEvent = RequestFactory.newDefaultRequest("antitheftStateEvent");
    public static final CommandType<ConfigValue> antitheftModeEvent = RequestFactory.newDefaultRequest("antitheftModeEvent");
    public static final CommandType<ConfigValue> licenseChangedEvent = RequestFactory.newDefaultRequest("licenseChangedEvent");
    public static final CommandType<ConfigValue> updateCheckEvent = RequestFactory.newDefaultRequest("updateCheckEvent");
    /**
     * settingsChangedEvent and the settingsChanged field a few lines down use different literal
     * ids, so they are two separate descriptors despite their similar names.
     */
    public static final CommandType<ConfigValue> settingsChangedEvent = RequestFactory.newDefaultRequest("settingsChangedEvent");
    // The call filter's notification-access state is refreshed on them (NotificationAccessFeature); their anonymised
    // names are not known: each has an id of its own name.
    public static final CommandType<ConfigValue> settingsChanged = RequestFactory.newDefaultRequest("settingsChanged");
    public static final CommandType<ConfigValue> moduleStateChanged = RequestFactory.newDefaultRequest("moduleStateChanged");
    // The real-time protection status (ProtectionStatusUpdater) is recomputed on them; their anonymised names are not
    // known: each has an id of its own name.
    public static final CommandType<ConfigValue> watchedSetting = RequestFactory.newDefaultRequest("watchedSetting");
    public static final CommandType<ConfigValue> watchedState = RequestFactory.newDefaultRequest("watchedState");
    /**
     * Ids come from EventNames again from this field on.
     */
    public static final CommandType<ConfigValue> KEY_SETTING_27 = RequestFactory.newDefaultRequest(EventNames.keySetting27);
    /**
     * LONG_SETTING, LONG_SETTING_2 and LONG_SETTING_3 all carry Long, each under its own id.
     */
    public static final CommandType<Long> LONG_SETTING = RequestFactory.newDataRequest(EventNames.longSetting, Long.class);
    public static final CommandType<ConfigValue> KEY_SETTING_28 = RequestFactory.newDefaultRequest(EventNames.keySetting28);
    public static final CommandType<ConfigValue> KEY_SETTING_29 = RequestFactory.newDefaultRequest(EventNames.keySetting29);
    public static final CommandType<ConfigValue> KEY_SETTING_30 = RequestFactory.newDefaultRequest(EventNames.keySetting30);
    public static final CommandType<ConfigValue> KEY_SETTING_31 = RequestFactory.newDefaultRequest(EventNames.keySetting31);
    public static final CommandType<ConfigValue> KEY_SETTING_32 = RequestFactory.newDefaultRequest(EventNames.keySetting32);
    /**
     * PeriodicEvent.DEFAULT is read while this class is initialising, which initialises
     * PeriodicEvent first. If PeriodicEvent's own static setup reads fields of this class declared
     * below this line, it sees them as null. The same applies to StoreInfo.UNKNOWN further down.
     */
    public static final CommandType<PeriodicEvent> PERIODIC_SETTING = RequestFactory.newDataRequestWithDefault(EventNames.periodicSetting, PeriodicEvent.class, PeriodicEvent.DEFAULT);
    /**
     * Declared after PERIODIC_SETTING, so it is assigned only once reading PeriodicEvent.DEFAULT
     * has finished.
     */
    public static final CommandType<ConfigValue> KEY_SETTING_33 = RequestFactory.newDefaultRequest(EventNames.keySetting33);
    /**
     * Carries UpdateProgress, not PeriodicEvent, and its id is a different EventNames constant
     * from PERIODIC_SETTING's.
     */
    public static final CommandType<UpdateProgress> PERIODIC_SETTING_2 = RequestFactory.newDataRequest(EventNames.periodicSetting2, UpdateProgress.class);
    public static final CommandType<AssociationType> ASSOCIATION_SETTING = RequestFactory.newDataRequest(EventNames.associationSetting, AssociationType.class);
    public static final CommandType<Long> LONG_SETTING_2 = RequestFactory.newDataRequest(EventNames.longSetting2, Long.class);
    public static final CommandType<ConfigValue> KEY_SETTING_34 = RequestFactory.newDefaultRequest(EventNames.keySetting34);
    public static final CommandType<Long> LONG_SETTING_3 = RequestFactory.newDataRequest(EventNames.longSetting3, Long.class);
    public static final CommandType<ConfigValue> KEY_SETTING_35 = RequestFactory.newDefaultRequest(EventNames.keySetting35);
    public static final CommandType<ActivityResult> ACTIVITY_RESULT_SETTING = RequestFactory.newDataRequest(EventNames.activityResultSetting, ActivityResult.class);
    public static final CommandType<TextListModel> TEXT_LIST_SETTING = RequestFactory.newDataRequest(EventNames.textListSetting, TextListModel.class);
    public static final CommandType<PickedImage> SETTINGS_ENTRY_SETTING_2 = RequestFactory.newDataRequest(EventNames.settingsEntrySetting2, PickedImage.class);
    public static final ItemSource3<StoreInfo> STORE_INFO_SETTING = RequestFactory.newLegacyRequestWithDefault(EventNames.storeInfoSetting, StoreInfo.class, StoreInfo.UNKNOWN);
    /**
     * null is passed explicitly as the default; the String class argument still fixes the payload
     * type, so an untyped null default compiles.
     */
    public static final CommandType<String> STRING_SETTING_4 = RequestFactory.newDataRequestWithDefault(EventNames.stringSetting4, String.class, null);
    public static final CommandType<Uri> URI_SETTING = RequestFactory.newDataRequest(EventNames.uriSetting, Uri.class);
    public static final CommandType<ConfigValue> KEY_SETTING_36 = RequestFactory.newDefaultRequest(EventNames.keySetting36);
    public static final CommandType<ConfigValue> KEY_SETTING_37 = RequestFactory.newDefaultRequest(EventNames.keySetting37);
    public static final CommandType<String> STRING_SETTING_5 = RequestFactory.newDataRequest(EventNames.stringSetting5, String.class);
    /**
     * The payload class is the nested SmsSentReceiver.SmsResult, named through its enclosing
     * class.
     */
    public static final CommandType<SmsSentReceiver.SmsResult> SMS_RESULT_SETTING = RequestFactory.newDataRequest(EventNames.smsResultSetting, SmsSentReceiver.SmsResult.class);
    /**
     * Two descriptors with the same payload type ModelInfo.Kind under different ids.
     */
    public static final CommandType<ModelInfo.Kind> RECEIVER_STATE_SETTING = RequestFactory.newDataRequest(EventNames.receiverStateSetting, ModelInfo.Kind.class);
    public static final CommandType<ModelInfo.Kind> RECEIVER_STATE_SETTING_2 = RequestFactory.newDataRequest(EventNames.receiverStateSetting2, ModelInfo.Kind.class);
    public static final CommandType<String> STRING_SETTING_12 = RequestFactory.newDataRequest(EventNames.stringSetting12, String.class);
    public static final CommandType<String> STRING_SETTING_13 = RequestFactory.newDataRequest(EventNames.stringSetting13, String.class);
    public static final CommandType<String> STRING_SETTING_14 = RequestFactory.newDataRequest(EventNames.stringSetting14, String.class);
    /**
     * newTypedRequest takes two classes and yields BaseTask<Boolean, ConfigValue>, with the type
     * arguments in the order the classes are passed; BOOLEAN_SETTING_6 and
     * SPECIAL_PERMISSION_STATE_CHANGED are built the same way.
     */
    public static final BaseTask<Boolean, ConfigValue> BOOLEAN_SETTING_8 = RequestFactory.newTypedRequest(EventNames.booleanSetting8, Boolean.class, ConfigValue.class);
    /**
     * ShareTargetProvider is passed only as a class literal, and a class literal does not run that
     * class's static initialiser, unlike reading a static field such as PeriodicEvent.DEFAULT.
     */
    public static final CommandType<ShareTargetProvider> SHARE_TARGET_SETTING = RequestFactory.newDataRequest(EventNames.shareTargetSetting, ShareTargetProvider.class);
    public static final CommandType<ConfigValue> KEY_SETTING_38 = RequestFactory.newDataRequest(EventNames.keySetting38, ConfigValue.class);
    public static final CommandType<ConfigValue> KEY_SETTING_39 = RequestFactory.newDefaultRequest(EventNames.keySetting39);
    public static final CommandType<ConfigValue> KEY_SETTING_40 = RequestFactory.newDefaultRequest(EventNames.keySetting40);
    public static final CommandType<ConfigValue> KEY_SETTING_41 = RequestFactory.newDefaultRequest(EventNames.keySetting41);
    public static final CommandType<Integer> INTEGER_SETTING_4 = RequestFactory.newDataRequest(EventNames.integerSetting4, Integer.class);
    public static final BaseTask<Boolean, ConfigValue> BOOLEAN_SETTING_6 = RequestFactory.newTypedRequest(EventNames.booleanSetting6, Boolean.class, ConfigValue.class);
    public static final CommandType<LocationResult2> LOCATION_RESULT_SETTING = RequestFactory.newDataRequest(EventNames.locationResultSetting, LocationResult2.class);
    public static final CommandType<Boolean> BOOLEAN_SETTING_2 = RequestFactory.newDataRequest(EventNames.booleanSetting2, Boolean.class);
    /**
     * Raw android.util.Pair, so first and second come back as Object and the reader must cast
     * them; PAIR_SETTING_2 is declared the same way.
     */
    public static final CommandType<Pair> PAIR_SETTING = RequestFactory.newDataRequest(EventNames.pairSetting, Pair.class);
    public static final CommandType<String> STRING_SETTING_15 = RequestFactory.newDataRequest(EventNames.stringSetting15, String.class);
    public static final CommandType<Pair> PAIR_SETTING_2 = RequestFactory.newDataRequest(EventNames.pairSetting2, Pair.class);
    /**
     * A legacy request with an explicit null default and a raw List payload.
     */
    public static final ItemSource3<List> LIST_SETTING_2 = RequestFactory.newLegacyRequestWithDefault(EventNames.listSetting2, List.class, null);
    public static final CommandType<ConfigValue> KEY_SETTING_42 = RequestFactory.newDefaultRequest(EventNames.keySetting42);
    public static final CommandType<ConfigValue> KEY_SETTING_43 = RequestFactory.newDefaultRequest(EventNames.keySetting43);
    public static final ItemSource3<String> STRING_SETTING_16 = RequestFactory.newLegacyRequest(EventNames.stringSetting16, String.class);
    public static final CommandType<Intent> INTENT_SETTING = RequestFactory.newDataRequest(EventNames.intentSetting, Intent.class);
    /**
     * Boolean.FALSE as the default, the opposite of BOOLEAN_SETTING, whose default is true.
     */
    public static final ItemSource3<Boolean> BOOLEAN_SETTING_7 = RequestFactory.newLegacyRequestWithDefault(EventNames.booleanSetting7, Boolean.class, Boolean.FALSE);
    public static final CommandType<ConfigValue> KEY_SETTING_44 = RequestFactory.newDataRequest(EventNames.keySetting44, ConfigValue.class);
    public static final CommandType<ConfigValue> KEY_SETTING_45 = RequestFactory.newDataRequest(EventNames.keySetting45, ConfigValue.class);
    public static final CommandType<ConfigValue> KEY_SETTING_46 = RequestFactory.newDefaultRequest(EventNames.keySetting46);
    /**
     * Deprecated together with its id constant remoteConfigReloadedEvent; the payload class is
     * PrefixedDataStore.
     */
    @Deprecated
    public static final CommandType<PrefixedDataStore> REMOTE_CONFIGURATION_RELOADED = RequestFactory.newDataRequest(EventNames.remoteConfigReloadedEvent, PrefixedDataStore.class);
    public static final CommandType<String> STRING_SETTING_17 = RequestFactory.newDataRequest(EventNames.stringSetting17, String.class);
    /**
     * From here to MDM_HOSTNAME_VERIFICATION_RESULT, each id is a readable string equal to its
     * field's name, for example SECURITY_PASSWORD_WAS_REMOVED.
     */
    public static final CommandType<ConfigValue> SECURITY_PASSWORD_WAS_REMOVED = RequestFactory.newDefaultRequest(EventNames.passwordRemovedEvent);
    public static final CommandType<ConfigValue> SECURITY_PASSWORD_WAS_SET = RequestFactory.newDefaultRequest(EventNames.passwordSetEvent);
    /**
     * Raw Set payload on a legacy descriptor; its element type is unchecked.
     */
    public static final ItemSource3<Set> CHILD_DEVICE_LOCAL_ISSUES_CHANGED = RequestFactory.newLegacyRequest(EventNames.childDeviceIssuesEvent, Set.class);
    public static final CommandType<UpdateStatus> VERSION_CHECK_STATE_CHANGED = RequestFactory.newDataRequest(EventNames.versionCheckEvent, UpdateStatus.class);
    public static final CommandType<ConfigValue> DAY_CHANGED = RequestFactory.newDefaultRequest(EventNames.dayChangedEvent);
    public static final CommandType<ConfigValue> MONTH_CHANGED = RequestFactory.newDefaultRequest(EventNames.monthChangedEvent);
    public static final CommandType<ConfigValue> APP_INSTALLED = RequestFactory.newDefaultRequest(EventNames.appInstalledEvent);
    public static final CommandType<ConfigValue> APP_UPDATED = RequestFactory.newDefaultRequest(EventNames.appUpdatedEvent);
    // The system locale changed (LocaleChangeReceiver); its anonymised name is not known: an id of its own name.
    public static final CommandType<ConfigValue> LOCALE_CHANGED = RequestFactory.newDefaultRequest("LOCALE_CHANGED");
    public static final BaseTask<Boolean, ConfigValue> SPECIAL_PERMISSION_STATE_CHANGED = RequestFactory.newTypedRequest(EventNames.specialPermissionEvent, Boolean.class, ConfigValue.class);
    /**
     * The default true is autoboxed; USAGE_STATS_STATE_UPDATE and both notification-permission
     * descriptors below also default to true.
     */
    public static final CommandType<Boolean> OVERLAY_PERMISSION_STATE_UPDATE = RequestFactory.newDataRequestWithDefault(EventNames.overlayPermissionUpdateEvent, Boolean.class, true);
    /**
     * Carries an Intent payload, as USAGE_STATS_SETTINGS_OPEN and INTENT_SETTING do.
     */
    public static final CommandType<Intent> OVERLAY_PERMISSION_SETTINGS_OPEN = RequestFactory.newDataRequest(EventNames.overlaySettingsOpenEvent, Intent.class);
    public static final CommandType<ConfigValue> CLOSE_OVERLAY_TIP_REQUESTED = RequestFactory.newDefaultRequest(EventNames.closeOverlayTipEvent);
    public static final CommandType<Boolean> USAGE_STATS_STATE_UPDATE = RequestFactory.newDataRequestWithDefault(EventNames.usageStatsUpdateEvent, Boolean.class, true);
    public static final CommandType<Intent> USAGE_STATS_SETTINGS_OPEN = RequestFactory.newDataRequest(EventNames.usageStatsSettingsOpenEvent, Intent.class);
    public static final CommandType<Boolean> NOTIFICATION_ACCESS_PERMISSION_STATE_CHANGED = RequestFactory.newDataRequestWithDefault(EventNames.notificationAccessEvent, Boolean.class, true);
    public static final CommandType<Boolean> ACCESS_NOTIFICATION_POLICY_PERMISSION_STATE_CHANGED = RequestFactory.newDataRequestWithDefault(EventNames.notificationPolicyEvent, Boolean.class, true);
    public static final CommandType<List> PERMISSIONS_FROM_SETTINGS_REQUESTED = RequestFactory.newDataRequest(EventNames.permissionsFromSettingsEvent, List.class);
    public static final CommandType<PurchaseResult> PURCHASE_ITEM_SUCCESS = RequestFactory.newDataRequest(EventNames.purchaseItemSuccessEvent, PurchaseResult.class);
    public static final CommandType<Integer> ON_TRIM_MEMORY = RequestFactory.newDataRequest(EventNames.onTrimMemoryEvent, Integer.class);
    public static final CommandType<String> INSTALLED_VIA_CAMPAIGN = RequestFactory.newDataRequest(EventNames.installedViaCampaignEvent, String.class);
    public static final CommandType<ConfigValue> PROMO_CODE_CONFIGURATION_CHANGED = RequestFactory.newDefaultRequest(EventNames.promoCodeChangedEvent);
    public static final CommandType<PromoCodeInfo> PROMO_CODE_CONFIGURATION_DOWNLOADED = RequestFactory.newDataRequest(EventNames.promoCodeDownloadedEvent, PromoCodeInfo.class);
    public static final CommandType<ListEntry> ACTIVITY_LOG_NEW_LOG = RequestFactory.newDataRequest(EventNames.activityLogNewLogEvent, ListEntry.class);
    public static final CommandType<ConfigValue> SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED = RequestFactory.newDefaultRequest(EventNames.securityDetectionsEvent);
    public static final CommandType<UsbDeviceHandler> USB_PERMISSION_STATE_CHANGED = RequestFactory.newDataRequest(EventNames.usbPermissionEvent, UsbDeviceHandler.class);
    public static final CommandType<ConfigValue> SHOW_THIRTY_YEARS_NOTIFICATION = RequestFactory.newDefaultRequest(EventNames.thirtyYearsEvent);
    /**
     * A single Boolean payload carries both the on and the off state, so one id covers both.
     */
    public static final CommandType<Boolean> SET_ANALYTICS_REPORTING_ENABLED = RequestFactory.newDataRequest(EventNames.analyticsReportingEvent, Boolean.class);
    public static final CommandType<ConfigValue> GOOGLE_AUTO_RESTORE_FINISHED = RequestFactory.newDefaultRequest(EventNames.autoRestoreEvent);
    public static final CommandType<NetworkLogItem> ON_NETWORK_DEVICE_FOUND = RequestFactory.newDataRequest(EventNames.networkDeviceFoundEvent, NetworkLogItem.class);
    public static final CommandType<ConfigValue> ON_NETWORK_SCANNER_FINISHED = RequestFactory.newDefaultRequest(EventNames.networkScannerFinishedEvent);
    public static final CommandType<ConfigValue> DEFAULT_NOTIFICATION_CLICK_ACTION_PERFORMED = RequestFactory.newDefaultRequest(EventNames.notificationClickEvent);
    /**
     * A Boolean payload with no default, unlike the permission-state descriptors above, which
     * default to true.
     */
    public static final CommandType<Boolean> SMS_TOOL_ACTIVATION_TOKEN_RECEIVED = RequestFactory.newDataRequest(EventNames.smsTokenEvent, Boolean.class);
    public static final CommandType<Integer> LOCAL_WEB_SERVER_STARTED = RequestFactory.newDataRequest(EventNames.webServerStartedEvent, Integer.class);
    /**
     * The last descriptor built by RequestFactory; the fields after it are Preference settings
     * created through SettingKeyFactory or taken from AppSettings2.
     */
    public static final ItemSource3<Boolean> MDM_HOSTNAME_VERIFICATION_RESULT = RequestFactory.newLegacyRequest(EventNames.hostnameVerificationEvent, Boolean.class);
    /**
     * Whether a threat found on access opens its dialog at once (EventRouter: ConfirmationStep /
     * DangerousAppDialog) instead of a notification, as it always does while anti-theft is active.
     * A stored setting of its own name (no key of the code shows it), off unless set.
     */
    public static final Preference<Boolean> SHOW_DIALOG_DIRECTLY = SettingKeyFactory.applicationSetting("SHOW_DIALOG_DIRECTLY", Boolean.class, false);
    /**
     * The user's answer to the customer experience improvement programme (usage statistics) on the startup
     * wizard's consent page (UserConsentStep): the stored setting AppSettings2.analyticsStatsActive, off until
     * the user allows it.
     */
    public static final Preference<Boolean> customerExperienceConsent = AppSettings2.analyticsStatsActive;
    /**
     * Set when the user dismissed the enhance-detection prompt (EnhanceSecurityDetectionFragment through
     * AntivirusSettings.onPromptDismissed); SecurityEnhanceNotifier clears it when the detection state
     * changes. A stored setting of its own name (no key of the code shows it), off until a dismissal.
     */
    public static final Preference<Boolean> ENHANCE_DETECTION_KEY = SettingKeyFactory.applicationSetting("ENHANCE_DETECTION_PROMPT_DISMISSED", Boolean.class, false);

    /**
     * Interface fields are implicitly public static final, and these String literals are
     * compile-time constants, so classes that use them compile the value into their own code; a
     * change here reaches them only after they are recompiled.
     */
    public interface EventNames {
        /**
         * Values in this bracketed form are passed to the factories unchanged; nothing in this
         * class reads or expands their contents.
         */
        String accessSetting = "${1488}";
        /**
         * Readable values equal the name of the outer field that uses them, for example
         * ACTIVITY_LOG_NEW_LOG.
         */
        String activityLogNewLogEvent = "ACTIVITY_LOG_NEW_LOG";
        String activityResultSetting = "${1541}";
        String analyticsReportingEvent = "SET_ANALYTICS_REPORTING_ENABLED";
        String associationSetting = "${1532}";
        String autoRestoreEvent = "GOOGLE_AUTO_RESTORE_FINISHED";
        String booleanSetting = "${1509}";
        String booleanSetting2 = "${1570}";
        String booleanSetting6 = "${1567}";
        String booleanSetting7 = "${1584}";
        String booleanSetting8 = "${1561}";
        String childDeviceIssuesEvent = "CHILD_DEVICE_LOCAL_ISSUES_CHANGED";
        String closeOverlayTipEvent = "CLOSE_OVERLAY_TIP_REQUESTED";
        String appInstalledEvent = "APP_INSTALLED";
        String appUpdatedEvent = "APP_UPDATED";
        String dayChangedEvent = "DAY_CHANGED";
        /**
         * Deprecated to match DEPRECATED_MODE_SETTING, the deprecated field that reads it.
         */
        @Deprecated
        String deprecatedModeSetting = "${1479}";
        @Deprecated
        String deprecatedUpdateSetting = "${1478}";
        String deviceStateSetting = "${1481}";
        String shareTargetSetting = "${1560}";
        String entrySetting = "${1523}";
        String entrySetting2 = "${1525}";
        String featureSetting = "${1475}";
        String hostnameVerificationEvent = "MDM_HOSTNAME_VERIFICATION_RESULT";
        String installedViaCampaignEvent = "INSTALLED_VIA_CAMPAIGN";
        String integerSetting = "${1480}";
        String integerSetting4 = "${1566}";
        String integerSetting6 = "${1497}";
        String integerSetting7 = "${1498}";
        String intentSetting = "${1583}";
        /**
         * Constants are sorted by name as text, so keySetting10 comes before keySetting2; a
         * constant's position in this list has no effect on its id.
         */
        String keySetting = "${1477}";
        String keySetting10 = "${1501}";
        String keySetting11 = "${1502}";
        String keySetting12 = "${1503}";
        String keySetting13 = "${1504}";
        String keySetting14 = "${1505}";
        String keySetting15 = "${1506}";
        String keySetting16 = "${1508}";
        String keySetting17 = "${1510}";
        String keySetting18 = "${1511}";
        String keySetting19 = "${1512}";
        String keySetting2 = "${1483}";
        String keySetting20 = "${1513}";
        String keySetting21 = "${1514}";
        String keySetting22 = "${1515}";
        String keySetting23 = "${1516}";
        String keySetting24 = "${1517}";
        String keySetting25 = "${1518}";
        String keySetting26 = "${1548}";
        String keySetting27 = "${1526}";
        String keySetting28 = "${1528}";
        String keySetting29 = "${1529}";
        String keySetting3 = "${1495}";
        String keySetting30 = "${1530}";
        String keySetting31 = "${1531}";
        String keySetting32 = "${1536}";
        String keySetting33 = "${1539}";
        String keySetting34 = "${1534}";
        String keySetting35 = "${1540}";
        String keySetting36 = "${1550}";
        String keySetting37 = "${1551}";
        String keySetting38 = "${1562}";
        String keySetting39 = "${1563}";
        String keySetting4 = "${1496}";
        String keySetting40 = "${1564}";
        String keySetting41 = "${1565}";
        String keySetting42 = "${1580}";
        String keySetting43 = "${1581}";
        String keySetting44 = "${1587}";
        String keySetting45 = "${1588}";
        String keySetting46 = "${1586}";
        String keySetting48 = "${1568}";
        String keySetting49 = "${1572}";
        String keySetting5 = "${1485}";
        String keySetting50 = "${1573}";
        String keySetting51 = "${1574}";
        String keySetting52 = "${1575}";
        String keySetting53 = "${1578}";
        String keySetting6 = "${1486}";
        String keySetting7 = "${1492}";
        String keySetting8 = "${1493}";
        String keySetting9 = "${1494}";
        String licenseSetting = "${1482}";
        String listSetting = "${1484}";
        String listSetting2 = "${1579}";
        String listSetting3 = "${1547}";
        String listSetting4 = "${1553}";
        String listSetting5 = "${1524}";
        String locationResultSetting = "${1569}";
        String longSetting = "${1527}";
        String longSetting2 = "${1533}";
        String longSetting3 = "${1535}";
        String monthChangedEvent = "MONTH_CHANGED";
        String networkDeviceFoundEvent = "ON_NETWORK_DEVICE_FOUND";
        String networkScannerFinishedEvent = "ON_NETWORK_SCANNER_FINISHED";
        String notificationAccessEvent = "NOTIFICATION_ACCESS_PERMISSION_STATE_CHANGED";
        String notificationClickEvent = "DEFAULT_NOTIFICATION_CLICK_ACTION_PERFORMED";
        String notificationPolicyEvent = "ACCESS_NOTIFICATION_POLICY_PERMISSION_STATE_CHANGED";
        String onTrimMemoryEvent = "ON_TRIM_MEMORY";
        String overlayPermissionUpdateEvent = "OVERLAY_PERMISSION_STATE_UPDATE";
        String overlaySettingsOpenEvent = "OVERLAY_PERMISSION_SETTINGS_OPEN";
        String pairSetting = "${1571}";
        String pairSetting2 = "${1577}";
        String passwordRemovedEvent = "SECURITY_PASSWORD_WAS_REMOVED";
        String passwordSetEvent = "SECURITY_PASSWORD_WAS_SET";
        String periodicSetting = "${1538}";
        String periodicSetting2 = "${1537}";
        String permissionsFromSettingsEvent = "PERMISSIONS_FROM_SETTINGS_REQUESTED";
        String pinSetting = "${1489}";
        String promoCodeChangedEvent = "PROMO_CODE_CONFIGURATION_CHANGED";
        String promoCodeDownloadedEvent = "PROMO_CODE_CONFIGURATION_DOWNLOADED";
        String purchaseItemSuccessEvent = "PURCHASE_ITEM_SUCCESS";
        String receiverStateSetting = "${1555}";
        String receiverStateSetting2 = "${1556}";
        @Deprecated
        String remoteConfigReloadedEvent = "REMOTE_CONFIGURATION_RELOADED";
        String resultSetting = "${1474}";
        String rootSetting = "${1490}";
        String ruleSetting = "${1519}";
        String ruleSetting2 = "${1520}";
        String scanSetting = "${1491}";
        String securityDetectionsEvent = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED";
        String settingsEntrySetting = "${1522}";
        String settingsEntrySetting2 = "${1544}";
        String smsResultSetting = "${1554}";
        String smsTokenEvent = "SMS_TOOL_ACTIVATION_TOKEN_RECEIVED";
        String specialPermissionEvent = "SPECIAL_PERMISSION_STATE_CHANGED";
        String stringSetting = "${1473}";
        String stringSetting13 = "${1558}";
        String stringSetting14 = "${1559}";
        String stringSetting15 = "${1576}";
        String stringSetting16 = "${1582}";
        String stringSetting17 = "${1585}";
        String stringSetting2 = "${1507}";
        String stringSetting3 = "${1521}";
        String stringSetting4 = "${1546}";
        String stringSetting5 = "${1552}";
        String stringSetting6 = "${1499}";
        String stringSetting7 = "${1500}";
        String stringSetting8 = "${1487}";
        String stringSetting9 = "${1542}";
        /**
         * Sits after stringSetting9 rather than in text order; order here only affects reading.
         */
        String stringSetting12 = "${1557}";
        String storeInfoSetting = "${1545}";
        String textListSetting = "${1543}";
        String thirtyYearsEvent = "SHOW_THIRTY_YEARS_NOTIFICATION";
        String updateInfoSetting = "${1476}";
        String uriSetting = "${1549}";
        String usageStatsSettingsOpenEvent = "USAGE_STATS_SETTINGS_OPEN";
        String usageStatsUpdateEvent = "USAGE_STATS_STATE_UPDATE";
        String usbPermissionEvent = "USB_PERMISSION_STATE_CHANGED";
        String versionCheckEvent = "VERSION_CHECK_STATE_CHANGED";
        /**
         * Every value in this interface differs from every other one and from the literal ids
         * written in the outer class, so no two descriptors share an id.
         */
        String webServerStartedEvent = "LOCAL_WEB_SERVER_STARTED";
    }
}
