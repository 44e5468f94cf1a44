package unnamed;

import android.hardware.usb.UsbDevice;

import java.util.List;

/**
 * Core application events and states, and the base of the other event key classes, whose key name
 * interfaces extend KeyNames (or PreferenceGroupKeys for a group of settings events).
 */
public class SettingsKeys8 extends RequestFactory {

    /**
     * The names of the keys below. A handler declared in this class names its key by the same
     * string.
     */
    public interface KeyNames {
        String CORE_STATUS = "${556}";
        // ThreatStatusHandler posts the mode beside CORE_STATUS; WizardPage.onThreatSeverityChanged is its ${565} handler.
        String CORE_MODE = "${565}";
        String UPGRADE_OFFER_VISIBLE_NAME = "${547}";
        String CORE_STARTED = "CORE_STARTED";
        // The module state refresh (the ${566} handlers); DeviceNotificationManager, ProtectionStatusUpdater,
        // ProtectionStatusController and DeviceAuditNotifier attach their refresh to settings through it.
        String CORE_STATE_CHANGED = "${566}";
        String CORE_EVENT = "CORE_EVENT";
        String CORE_ID = "CORE_ID";
        String SETUP_LABEL = "${549}";
        String ACTIVATION_SERIAL = "ACTIVATION_SERIAL";
        String PRODUCT_LIST = "PRODUCT_LIST";
        String PRODUCT_LIST_REFRESH = "${551}";
        // The app's notification sources (DeviceInfoReport counts them); ThreatStatusHandler's ${559} handler,
        // declared in ProtectionSettings2, which inherits it, takes the overall status from them.
        String NOTIFICATION_OPTIONS = "${559}";
        String USB_DEVICE = "USB_DEVICE";
        String USB_ATTACHED = "USB_ATTACHED";
        // The lock screen is shown (true) or released (false): LockController.setLockEnabled posts it; the
        // ${555} handlers of the lock screens (SimpleLockActivity, CredentialsViewModel) take that boolean.
        String SECURE_MODE = "${555}";
        String PORT_CHECK = "${554}";
        // An SMS lock is lifted (LockController.onLockCleared): DeviceLockCommands.openMainScreen, the ${543} handler.
        String PRODUCT_ID_CHECK = "${543}";
        String DEBUG_INDEX = "DEBUG_INDEX";
        String DEBUG_TIMEOUT = "DEBUG_TIMEOUT";
        String DEBUG_FLAGS_APPLIED = "DEBUG_FLAGS_APPLIED";
        String CONTROL_PANEL_KILL_ENABLED = "${544}";
        // Posted after the startup wizard's end (LicenseUpdateCommands): the ${550} handlers run the first scan
        // (AutoScanScheduler) and store the premium opt-out from the trial state (PremiumStatusFeature).
        String LICENSE_PATH = "${550}";
        // IntruderAlertFeature listens to it (PROTECTED_SETTINGS) with its inactive ${567} handler, as to ${1585}.
        String PROTECTED_COMMAND_NAME = "${567}";
        String FEATURE_UNAVAILABLE_NAME = "FEATURE_UNAVAILABLE";
    }

    /**
     * Base of the key names of a group of settings events.
     */
    public interface PreferenceGroupKeys extends KeyNames {
    }

    /**
     * The overall protection status; PriorityConfig.DEFAULT until a status is posted.
     */
    public static final ItemSource3<PriorityConfig> statusKey = newLegacyRequestWithDefault(KeyNames.CORE_STATUS, PriorityConfig.class, PriorityConfig.DEFAULT);
    public static final ItemSource3<ThreatSeverity> modeKey = newLegacyRequestWithDefault(KeyNames.CORE_MODE, ThreatSeverity.class, ThreatSeverity.NORMAL);
    public static final CommandType<Boolean> UPGRADE_OFFER_VISIBLE = newDataRequest(KeyNames.UPGRADE_OFFER_VISIBLE_NAME, Boolean.class);

    /**
     * Events that listeners register for first, before the settings they watch.
     */
    public static final CommandType<ConfigValue> keyConverter = newDefaultRequest(KeyNames.CORE_STARTED);
    public static final CommandType<ConfigValue> stateChanged = newDefaultRequest(KeyNames.CORE_STATE_CHANGED);
    public static final CommandType<ConfigValue> eventKey = newDefaultRequest(KeyNames.CORE_EVENT);
    public static final CommandType<ConfigValue> idKey = newDefaultRequest(KeyNames.CORE_ID);

    /**
     * The startup wizard is done (LicenseUpdateCommands marks it completed).
     */
    public static final CommandType<ConfigValue> labelKey = newDefaultRequest(KeyNames.SETUP_LABEL);
    public static final CommandType<ConfigValue> serialKey = newDefaultRequest(KeyNames.ACTIVATION_SERIAL);
    public static final CommandType<List> listKey = newDataRequest(KeyNames.PRODUCT_LIST, List.class);
    /**
     * Asks ProductsSyncController to look for the maker's other products again; the list comes back
     * as {@link #listKey}.
     */
    public static final CommandType<ConfigValue> productListRefresh = newDefaultRequest(KeyNames.PRODUCT_LIST_REFRESH);
    public static final ItemSource3<List> optionsKey = newLegacyRequest(KeyNames.NOTIFICATION_OPTIONS, List.class);
    public static final CommandType<UsbDevice> usbDeviceKey = newDataRequest(KeyNames.USB_DEVICE, UsbDevice.class);
    public static final CommandType<UsbDevice> usbAttachedKey = newDataRequest(KeyNames.USB_ATTACHED, UsbDevice.class);
    public static final CommandType<Boolean> secureKey = newDataRequest(KeyNames.SECURE_MODE, Boolean.class);
    /**
     * The device lock is released; the lock support screen closes.
     */
    public static final CommandType<ConfigValue> portKey = newDefaultRequest(KeyNames.PORT_CHECK);
    public static final CommandType<ConfigValue> productIdKey = newDefaultRequest(KeyNames.PRODUCT_ID_CHECK);
    public static final CommandType<Integer> indexKey = newDataRequest(KeyNames.DEBUG_INDEX, Integer.class);
    public static final CommandType<ConfigValue> timeoutKey = newDefaultRequest(KeyNames.DEBUG_TIMEOUT);
    public static final CommandType<ConfigValue> debugFlagsApplied = newDefaultRequest(KeyNames.DEBUG_FLAGS_APPLIED);

    /**
     * False until set, so the control panel command kills nothing by default. CoreUnloadHandler
     * handles its changes (Samsung devices).
     */
    public static final ItemSource3<Boolean> enabledKey = newLegacyRequestWithDefault(KeyNames.CONTROL_PANEL_KILL_ENABLED, Boolean.class, Boolean.FALSE);
    public static final CommandType<ConfigValue> pathKey = newDefaultRequest(KeyNames.LICENSE_PATH);
    public static final CommandType<ConfigValue> PROTECTED_COMMAND = newDefaultRequest(KeyNames.PROTECTED_COMMAND_NAME);
    public static final CommandType<ConfigValue> FEATURE_UNAVAILABLE = newDefaultRequest(KeyNames.FEATURE_UNAVAILABLE_NAME);
}
