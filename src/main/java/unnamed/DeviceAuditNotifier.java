/*
 * Keeps one on/off record per audit item type and drives the parent counter through it as settings
 * and item states change. onResume hands this object to the event bus with the override flag and
 * auditEnabled, then applies the current values through onSettingsChanged. onSettingsChanged calls
 * refreshAll only when both flags are true, and otherwise calls disableAll. refreshAll walks the
 * types from getItems and enables or disables each one whose state reports a change, or disables
 * everything when the visibility setting is false. enableItem and disableItem keep
 * AuditItem.enabled in step with the parent counter calls, so an item message goes out only on an
 * off-to-on transition.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.Collection;
import java.util.HashMap;

public class DeviceAuditNotifier extends CounterFragment {
  /**
   * Filled once in the constructor with one record per type; every type returned by getItems is
   * expected to have an entry here.
   */
  public final HashMap<AuditItemType, AuditItem> itemStates;

  public final ItemSource3<Boolean> auditEnabled;

  /**
   * Loaded lazily by getItems and then reused; nothing in this class resets it, so the set is read
   * only once per instance.
   */
  public Collection<AuditItemType> enabledItems;

  public Class<? extends WizardPage> onEnableTarget;

  public Class<? extends WizardPage> onDisableTarget;

  /**
   * Mutable per-type record: flagId is passed to the parent counter methods, priority is copied
   * into each AuditFeature built on enable, and enabled remembers the last direction applied.
   */
  public class AuditItem {
    public boolean enabled;
    public int flagId;
    public int priority;
    public String label;

    public AuditItem(String label, int flagId, int priority) {
      this.flagId = flagId;
      this.label = label;
      this.priority = priority;
      this.enabled = false;
    }

    public int getFlagId() {
      return this.flagId;
    }

    public String getLabel() {
      return this.label;
    }

    public boolean isEnabled() {
      return this.enabled;
    }

    public void setEnabled(boolean enabled) {
      this.enabled = enabled;
    }

    public static int priorityOf(AuditItem item) {
      return item.priority;
    }
  }

  public DeviceAuditNotifier(
      ItemSource3<Boolean> auditEnabled,
      Class<? extends WizardPage> onEnableTarget,
      Class<? extends WizardPage> onDisableTarget) {
    this.onEnableTarget = onEnableTarget;
    this.onDisableTarget = onDisableTarget;
    this.auditEnabled = auditEnabled;
    this.itemStates = new HashMap<>();
    // Each entry pairs a label with a flag id and a priority; the DEVICE_IS_ROOTED priority 0x2d
    // is 45, the lowest priority in this table.
    this.itemStates.put(AuditItemType.WIFI_CONNECTION, new AuditItem("WIFI_CONNECTION", 40, 160));
    this.itemStates.put(AuditItemType.GPS, new AuditItem("GPS", 48, 164));
    this.itemStates.put(
        AuditItemType.LOCATION_SERVICES, new AuditItem("LOCATION_SERVICES", 49, 162));
    this.itemStates.put(AuditItemType.MEMORY, new AuditItem("MEMORY", 41, 210));
    this.itemStates.put(AuditItemType.DATA_ROAMING, new AuditItem("DATA_ROAMING", 42, 170));
    this.itemStates.put(AuditItemType.UNKNOWN_SOURCES, new AuditItem("UNKNOWN_SOURCES", 44, 190));
    this.itemStates.put(AuditItemType.DEBUG_MODE, new AuditItem("DEBUG_MODE", 45, 200));
    this.itemStates.put(AuditItemType.NFC, new AuditItem("NFC", 46, 205));
    this.itemStates.put(AuditItemType.ENCRYPTION, new AuditItem("ENCRYPTION", 47, 155));
    this.itemStates.put(AuditItemType.CELLULAR_ROAMING, new AuditItem("CELLULAR_ROAMING", 43, 180));
    this.itemStates.put(
        AuditItemType.DEVICE_IS_ROOTED, new AuditItem("DEVICE_IS_ROOTED", 53, 0x2d));
  }

  /** Turns off the notifications of all checked items. */
  @Handler(
      declaredIn = SettingKeys5.class,
      key = "${314}")
  public void disableAll() {
    // Disables every listed item whatever its current flag, so the parent counter call runs even
    // for items that are already off.
    for (AuditItemType item : getItems()) {
      disableItem(itemStates.get(item));
    }
  }

  /** Determines if the notification needs to be turned on or off. Also refreshes them. */
  @Handler(
      declaredIn = EventTypes.class,
      key = "REFRESH_DEVICE_AUDIT_NOTIFICATIONS")
  public void refreshAll() {
    // The result is unboxed by the if below, so the task must return a non-null Boolean; false
    // sends control to disableAll.
    Boolean hasVisibilityPermission =
        EventBus3.createTask(PreferenceKeys3.settingFlagB).getResult();
    if (hasVisibilityPermission) {
      for (AuditItemType item : getItems()) {
        SwitchableState cyclic = item.getState();
        // Only items whose state reports a change are touched; unchanged items keep their previous
        // enabled flag and counter entry.
        if (cyclic.hasChanged()) {
          AuditItem auditItem = itemStates.get(item);
          if (cyclic.isStateOn()) {
            // A new AuditFeature is built on each on-transition, carrying both wizard targets and
            // the item's priority; continue skips the disable call.
            AuditFeature feature =
                new AuditFeature(
                    onEnableTarget, onDisableTarget, AuditItem.priorityOf(auditItem));
            feature.setItemType(item);
            enableItem(feature, auditItem);
            continue;
          }
          disableItem(auditItem);
        }
      }
      return;
    }
    disableAll();
  }

  /** Turns off a notification. */
  public void disableItem(AuditItem auditItem) {
    // The flag is cleared before the parent call, and the call runs even when the item was already
    // off.
    auditItem.setEnabled(false);
    super.setCountPercent(auditItem.getFlagId());
  }

  /** Turns on a notification; the item message is sent only when it was not turned on yet. */
  public void enableItem(AuditFeature feature, AuditItem auditItem) {
    // The message depends on the old flag: two enableItem calls in a row for WIFI_CONNECTION
    // forward step 501 once, while setItemCount runs both times.
    if (!auditItem.isEnabled()) {
      sendItemMessage(feature.getItemType(), auditItem);
    }
    auditItem.setEnabled(true);
    super.setItemCount(feature, auditItem.getFlagId());
  }

  /** Sends a message for the WiFi and cellular roaming notifications. */
  public void sendItemMessage(AuditItemType type, AuditItem item) {
    // Only WIFI_CONNECTION (step 501) and CELLULAR_ROAMING (step 500) forward a step; every other
    // type does nothing.
    if (type == AuditItemType.WIFI_CONNECTION) {
      getViewModel2(ScanEventForwarder.class).forwardStep(501);
      return;
    } else if (type == AuditItemType.CELLULAR_ROAMING) {
      getViewModel2(ScanEventForwarder.class).forwardStep(500);
      return;
    }
  }

  /** Gets the types of notifications we check for. */
  public Collection<AuditItemType> getItems() {
    if (this.enabledItems == null) {
      this.enabledItems =
          (Collection<AuditItemType>)
              EventBus3.createTask(PreferenceKeys3.settingSet).getResult();
    }
    return this.enabledItems;
  }

  /**
   * Receiver for preference change.
   *
   * <p>Refresh device audit notifications and make sure they are turned off if needed.
   */
  @Handler(
      declaredIn = SettingKeys5.class,
      key = "${566}")
  public void onSettingsChanged() {
    // Both values must be true to refresh: with the override flag true but auditEnabled false,
    // every item is disabled instead.
    boolean policyOverride = EventBus3.getParams(SettingsKeys5.flagOverride).booleanValue();
    if (policyOverride && EventBus3.getParams(this.auditEnabled).booleanValue()) {
      refreshAll();
    } else {
      disableAll();
    }
  }

  /** Registers our setting listener and applies the current settings. */
  @Override
  public void onResume() {
    // The current values are applied right after this call, so the items match the settings
    // without waiting for a change event.
    EventBus3.sendWithOptions(this, SettingsKeys8.stateChanged, SettingsKeys5.flagOverride,
        this.auditEnabled);
    onSettingsChanged();
  }
}
