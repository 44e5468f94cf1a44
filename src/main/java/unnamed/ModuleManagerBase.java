/*
 * Coordinates a set of package-processing modules, tying them to this controller's enablement,
 * license and protection-state changes. Enabling registers the state listener, pushes license and
 * security status into the modules and shows the settings entries; disabling stops the modules,
 * clears the selection and hides the entries. loadItems sends the package list to each module and
 * stores each answer in itemsByModule. Once every module has answered, it builds the view items,
 * publishes them and splits the packages among ready modules. Other handlers keep per-package
 * prompt times and usage counts in the property store, and the count serves as each item's rank.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.framework.commands.Handler;
import com.quanorix.framework.commands.InactiveHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

abstract public class ModuleManagerBase extends AbstractEnablementController {
    
    /**
     * Holds only modules that were running when added; order matters, since dedupe and the blocked
     * check walk this list front to back.
     */
    @NonNull public final List<ActivatableComponent> modules = new ArrayList<>();
    /**
     * Each module's processed list, keyed by module.hashCode(); the completion count in loadItems
     * relies on every module having a distinct hash. dedupeAcrossModules shrinks these lists in
     * place.
     */
    @NonNull public final SparseArray<List<PackageInfoHolder>> itemsByModule = new SparseArray<>();
    @NonNull public final ItemSelection selection = new ItemSelection();
    /**
     * Kept in one field so that the same instance can be added to the protection settings and
     * later removed.
     */
    @NonNull public final ValueCallback<ProtectionState> statusListener =
        state -> onStatusChanged(state);
    
    @Nullable public ItemListController helper;
    
    public ModuleManagerBase() {
        super(
            PromptSettings.moduleEnabled,
            BrowserEvent.enabledChanged,
            SettingsDefinitions.enabledOutKey);
    }
    
    @Handler(declaredIn =  BrowserEvent.class, key = "SECURITY_DETECTIONS_IMPROVEMENTS_CHANGED")
    private void onSecurityDetectionsChanged() {
        for (ActivatableComponent module : modules) {
            // Unlike refreshModules, this passes FeatureFlags.isActive() rather than the
            // premium-license flag as the first argument.
            module.applyState(FeatureFlags.isActive(), getSecurityStatus());
        }
    }
    
    private void onStatusChanged(ProtectionState state) {
        refreshModules();
    }
    
    @Override
    public void onPrepare() {
        addListeners(PreferenceKeys2.LIST_SETTING_2, PreferenceKeys2.BOOLEAN_SETTING_7);
        getViewModel2(ProtectionSettings4.class)
            .addListener(statusListener);
        super.onPrepare();
    }
    
    @Override
    public void onDeactivated() {
        super.onDeactivated();
        getViewModel2(ProtectionSettings4.class)
            .removeListener(statusListener);
    }
    
    @Override
    public void onEnabled() {
        super.onEnabled();
        getViewModel2(ProtectionSettings4.class)
            .addListener(statusListener);
        // Modules get the current license and security state as soon as the controller turns on,
        // not only on the next protection change.
        refreshModules();
        getViewModel2(SettingsStorage.class)
            .enqueue(SettingKeys3.configLinkFirst);
        getHelper().showItems();
    }
    
    @NonNull
    public ModuleManagerBase addModule(@NonNull ActivatableComponent module) {
        // A module that is not running is dropped without notice; returning this allows chained
        // calls.
        if (module.isRunning()) {
            modules.add(module);
        }
        return this;
    }
    
    @Override
    public boolean isEnabled() {
        // The controller counts as enabled exactly when the license reports premium.
        return getViewModel2(LicenseState2.class)
            .isPremiumLicense();
    }
    
    @Handler(declaredIn = BrowserEvent.class, key = "${1579}")
    @InactiveHandler
    public void loadItems(@NonNull List<PackageInfoHolder> items) {
        // Both are cleared first, so the completion count starts from zero for this load.
        selection.clear();
        itemsByModule.clear();
        
        for (ActivatableComponent module : modules) {
            module.process(items)
                .subscribe(new ObserverCallback<List<PackageInfoHolder>>() {
                    @Override
                    public void onChanged(List<PackageInfoHolder> value) {
                        if (value != null) {
                            itemsByModule.put(module.hashCode(), value);
    
                            // Completion test: with three modules, the first two answers leave the
                            // map at sizes 1 and 2 and nothing happens; the third brings it to 3
                            // and triggers the publish. A module that answers again afterwards
                            // keeps the size equal, so the items are republished.
                            if (itemsByModule.size() == modules.size()) {
                                final List<BrowserInfo> items2 = toViewItemsList(items);
                                selection.setItems(items2);
                                ModuleManagerBase.this.getViewModel2(SettingsStorage.class)
                                    .execute(BrowserEvent.itemsChanged, items2);
        
                                dedupeAcrossModules();
                            }
                        } else {
                            // A null answer is logged and not stored, so this load does not
                            // publish until that module sends a non-null value.
                            Logger3.error(ModuleManagerBase.class, "${147}" + module);
                        }
                    }
    
                    @Override
                    public void onError(long messageId) {
                        Logger3.log(ModuleManagerBase.class, "${148}" + module, messageId);
                    }
                });
        }
    }
    
    public final boolean isInAnyActiveModule(@NonNull PackageInfoHolder item) {
        boolean result = false;
        for (ActivatableComponent module : modules) {
            // Only enabled modules count, and the scan does not stop early; any hit makes the
            // result true.
            if (module.isEnabled()) {
                final List<PackageInfoHolder> infos = itemsByModule.get(module.hashCode());
                if (infos != null && infos.contains(item)) {
                    result = true;
                }
            }
        }
        return result;
    }
    
    @NonNull
    public final List<BrowserInfo> toViewItemsList(List<PackageInfoHolder> items) {
        final List<BrowserInfo> items2 = new LinkedList<>();
        for (final PackageInfoHolder item : items) {
            final BrowserInfo item2 = new BrowserInfo(item);
            // Each flag is recomputed from itemsByModule at call time; rank is the stored usage
            // count, or 0 when there is none.
            item2.setInAnyModule(isInAnyModule(item));
            item2.setBlocked(isBlockedByModule(item));
            item2.setRank(getRankFor(item.getPackageName()));
            item2.setActive(isInAnyActiveModule(item));
            items2.add(item2);
        }
        
        return items2;
    }
    
    // stops at the first listing module that is ready
    public final boolean isBlockedByModule(@NonNull PackageInfoHolder item) {
        boolean result = false;
        for (final ActivatableComponent module : modules) {
            final List<PackageInfoHolder> infoList = itemsByModule.get(module.hashCode());
            // A module with no stored answer yet is logged and skipped rather than counted.
            if (infoList == null) {
                Logger3.error(ModuleManagerBase.class, "${150}" + module);
                continue;
            }
            if (infoList.contains(item)) {
                // The result is true only if some module lists the item and no listing module
                // reached is ready. Example: A lists it and is not ready, so the result is true;
                // then B lists it and is ready, so the result is false and the loop stops.
                result = !module.isReady();
                if (!result) {
                    break;
                }
            }
        }
        return result;
    }
    
    public final boolean isInAnyModule(@NonNull PackageInfoHolder item) {
        boolean all = false;
        for (final ActivatableComponent module : modules) {
            List<PackageInfoHolder> infoList = itemsByModule.get(module.hashCode());
            if (infoList == null) {
                Logger3.error(ModuleManagerBase.class, "${149}" + module);
                continue;
            }
            // Becomes true at the first module whose list holds the item; modules with no answer
            // are logged and skipped.
            all = infoList.contains(item);
            if (all) {
                break;
            }
        }
        return all;
    }
    
    /**
     * The Install button of the no-supported-browser notification: the browser's store page, as
     * the anti-phishing page's install action.
     */
    @Handler(declaredIn = BrowserEvent.class, key = "ANTIPHISHING_INSTALL_ACTION")
    public void openBrowserStorePage() {
        ActivityUtils.openMarketPage("com.android.chrome");
    }

    /**
     * The Details button of the unprotected-browser notifications: the page that asks to turn on
     * the accessibility service, as the anti-phishing page's Details action.
     */
    @Handler(declaredIn = BrowserEvent.class, key = "ANTIPHISHING_DETAILS_ACTION")
    public void openAccessibilityPage() {
        PageNavigator.openPageKeepStack(EnableAccessibilityPage.class);
    }

    /**
     * The Allow button: the system accessibility settings, with the app's main page stored to come
     * back to once the service is on, as the accessibility page's Allow action.
     */
    @Handler(declaredIn = BrowserEvent.class, key = "ANTIPHISHING_ALLOW_ACTION")
    public void openAccessibilitySettings() {
        // The return target is stored before the settings screen opens, so it is already in place
        // when the service comes on.
        getViewModel2(SettingsStorage.class).execute(PreferenceKeys2.INTENT_SETTING,
            new Intent(ServiceLocator2.getContext(), PageNavigator.getMainActivityClass()));
        Intent intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        IntentLauncher.startIntent(intent);
    }

    @Handler(declaredIn = BrowserEvent.class, key = "${1584}")
    @InactiveHandler
    public void onVisibilityChanged(boolean visible) {
        if (readSetting()) {
            getViewModel2(SettingsStorage.class)
                .enqueue(SettingKeys3.configLinkFirst);
        }
    }
    
    @Handler(declaredIn = SettingsDefinitions.class, key = "${225}")
    public void publishSelection() {
        // With no items selected, the configLinkFirst key is queued; otherwise the current items
        // are republished and shared out again among ready modules.
        if (selection.isEmpty()) {
            getViewModel2(SettingsStorage.class)
                .enqueue(SettingKeys3.configLinkFirst);
        } else {
            getViewModel2(SettingsStorage.class)
                .execute(BrowserEvent.itemsChanged, selection.getItems());
            dedupeAcrossModules();
        }
    }
    
    @Handler(declaredIn = SettingsDefinitions.class, key = "${1624}")
    public void openScreen() {
        getViewModel2(SettingsStorage.class)
            .enqueue(ScannerSettings.defaultSetting);
    }
    
    @Override
    public void onDisabled() {
        super.onDisabled();
        getViewModel2(ProtectionSettings4.class)
            .removeListener(statusListener);
        // Modules are stopped and the selection emptied, so a later publishSelection queues
        // configLinkFirst until items load again.
        stopModules();
        selection.clear();
        getHelper().hideItems();
    }
    
    @Handler(declaredIn = BrowserEvent.class, key = "${1502}")
    public void resumeModules() {
        for (ActivatableComponent module : modules) {
            module.release();
        }
    }
    
    // hands each item only to the first ready module that lists it
    public final void dedupeAcrossModules() {
        final Set<PackageInfoHolder> whiteList = new HashSet<>();
        for (ActivatableComponent module : modules) {
            // Modules that are not ready are skipped and keep their full lists.
            if (module.isReady()) {
                final List<PackageInfoHolder> list = itemsByModule.get(module.hashCode());
                // removeAll edits the stored list itself. Example: A is ready with [x, y] and B is
                // ready with [y, z]; A gets [x, y], and B's stored list becomes [z], which B gets.
                // Afterwards isInAnyModule no longer finds y under B.
                list.removeAll(whiteList);
                if (!list.isEmpty()) {
                    // A module left with an empty list after removal is not enqueued.
                    module.enqueue(list);
                    whiteList.addAll(list);
                }
            }
        }
    }
    
    public final void stopModules() {
        for (final ActivatableComponent module : modules) {
            module.stop();
        }
    }
    
    @NonNull
    public final ItemListController getHelper() {
        // Created on first use with the two settings entries; later calls return the same
        // controller.
        if (null == helper) {
            helper = new ItemListController<>(this);
            helper.setItems(Arrays.asList(
                PreferenceKeys2.ENTRY_SETTING_2,
                PreferenceKeys2.ENTRY_SETTING));
        }
        return helper;
    }
    
    @Handler(declaredIn = BrowserEvent.class, key = "${1476}")
    public void onSyncEvent(LicenseType2 licenseType) {
        updateEnabledState();
    }
    
    @Handler(declaredIn = BrowserEvent.class, key = "${1525}")
    public void onItemEnabledEvent(@NonNull LowercaseKeyValue item) {
        for (ActivatableComponent module : modules) {
            if (module instanceof BrowserBlockPageController) {
                // The event key is matched to a package in that module's list, ignoring case; a
                // missing list or no match means that module is not told.
                final PackageInfoHolder info = findItem(
                    itemsByModule.get(module.hashCode()),
                    item.getKey());
            
                if (null != info) {
                    ((BrowserBlockPageController) module).onBrowserAdded(info);
                }
            }
        }
    }
    
    @Handler(declaredIn = BrowserEvent.class, key = "${1523}")
    public void onItemDisabledEvent(@NonNull LowercaseKeyValue item) {
        for (ActivatableComponent module : modules) {
            if (module instanceof BrowserBlockPageController) {
                // Mirrors the enabled handler and sends the removal to each block-page module that
                // lists the package.
                final PackageInfoHolder info = findItem(
                    itemsByModule.get(module.hashCode()),
                    item.getKey());
            
                if (null != info) {
                    ((BrowserBlockPageController) module).onBrowserRemoved(info);
                }
            }
        }
    }
    
    @Handler(declaredIn = SettingsDefinitions.class, key = "${224}")
    public boolean isPrimaryEnabled() {
        return getViewModel2(PropertyStoreAdapter.class)
            .get(PromptSettings.moduleEnabled);
    }
    
    @Handler(declaredIn = SettingsDefinitions.class, key = "${235}")
    public boolean shouldShowPrompt() {
        // The store holds a disabled flag, so showing is its negation, and setShowPrompt writes
        // the inverse.
        return !getViewModel2(PropertyStoreAdapter.class)
            .get(PromptSettings.promptDisabled);
    }
    
    @Handler(declaredIn = SettingsDefinitions.class, key = "${234}")
    public void setShowPrompt(boolean show) {
        getViewModel2(PropertyStoreAdapter.class)
            .put(PromptSettings.promptDisabled, !show);
    }
    
    @Handler(declaredIn = SettingsDefinitions.class, key = "${233}")
    public void updateLastShown(String pakageName) {
        BrowserInfo selectedItem = selection.getItem(pakageName);
        // Nothing is recorded for a package that is absent from the selection or not enabled.
        if (selectedItem == null || !selectedItem.isEnabled()) {
            return;
        }
        boolean shouldNotify = true;
        PackageTimeRecord savedRecord2 = null;
        final List<PackageTimeRecord> records =
            getViewModel2(PropertyStoreAdapter.class)
                .getAll(PromptSettings.promptRecords);
        if (records != null) {
            for (PackageTimeRecord record : records) {
                if (!record.getPackageName().equals(pakageName)) {
                    continue;
                }
                savedRecord2 = record;
                final Date now = new Date();
                final Date lastShown = new Date(savedRecord2.getTime());
                final long hours = Clock.hoursBetween(now, lastShown);
                // The prompt is due when Clock.hoursBetween reports at least 24 hours between now
                // and the stored time; a package with no record is always due.
                shouldNotify = hours >= 24;
                break;
            }
        }
        if (shouldNotify) {
            // A first showing adds a new record with set; a repeat updates the found record's time
            // and writes it back with assign.
            if (savedRecord2 == null) {
                final PackageTimeRecord timeRecord = new PackageTimeRecord();
                timeRecord.setPackageName(pakageName);
                timeRecord.setTime(new Date().getTime());
            
                getViewModel2(PropertyStoreAdapter.class)
                    .set(PromptSettings.promptRecords, timeRecord);
            } else {
                savedRecord2.setTime(new Date().getTime());
                getViewModel2(PropertyStoreAdapter.class)
                    .assign(PromptSettings.promptRecords, savedRecord2);
            }
            // Runs only when the prompt was due, after the new time is stored.
            AntiPhishingPages.recordPromptShown();
        }
    }
    
    public final void refreshModules() {
        for (final ActivatableComponent module : modules) {
            // The license flag and the security status are read again for each module.
            module.applyState(
                getViewModel2(LicenseState2.class).isPremiumLicense(),
                getSecurityStatus());
        }
    }

    public SettingState getSecurityStatus() {
        SettingState result = SettingState.DISABLED;
        ProtectionState state = getViewModel2(ProtectionSettings4.class)
            .getState();
        // Three outcomes: NOT_SET when protection is not configured, ENABLED when it is configured
        // with PUA detection on, and DISABLED otherwise.
        if (!state.isConfigured()) {
            result = SettingState.NOT_SET;
        } else if (state.isPuaDetectionEnabled()) {
            result = SettingState.ENABLED;
        }
        return result;
    }
    
    @Handler(declaredIn = SettingsDefinitions.class, key = "${232}")
    public void updateNamedEntry(String packageName) {
        BrowserInfo item = null;
        PackageUsageRecord record3 = null;
        final List<PackageUsageRecord> filter3List =
            getViewModel2(PropertyStoreAdapter.class)
                .getAll(PromptSettings.usageRecords);
        for (final PackageUsageRecord normalFilter3 : filter3List) {
            if (normalFilter3.getPackageName().equals(packageName)) {
                record3 = normalFilter3;
                break;
            }
        }
        // An existing usage record is incremented and reassigned; otherwise a new one is created,
        // incremented once and added with set.
        if (record3 != null) {
            record3.incrementCount();
            getViewModel2(PropertyStoreAdapter.class)
                .assign(PromptSettings.usageRecords, record3);
        } else {
            record3 = new PackageUsageRecord(packageName);
            record3.incrementCount();
            getViewModel2(PropertyStoreAdapter.class)
                .set(PromptSettings.usageRecords, record3);
        }
        List<BrowserInfo> infoList = selection.getItems();
        SETS:
        if (infoList != null) {
            for (BrowserInfo info : infoList) {
                if (info.isEnabled() && info.getPackageName().equals(packageName)) {
                    item = info;
                    // break SETS leaves the whole labeled if block, which here ends the search
                    // just as a plain break would.
                    break SETS;
                }
            }
        }
        // Only an enabled selected item gets its rank refreshed, and then the whole selection list
        // is republished, not just that item.
        if (item != null) {
            item.setRank(getRankFor(item.getPackageName()));
            getViewModel2(SettingsStorage.class)
                .execute(BrowserEvent.itemsChanged, infoList);
        }
    }
    
    public final int getRankFor(String packageName) {
        int count = 0;
        final List<PackageUsageRecord> pfRecords =
            getViewModel2(PropertyStoreAdapter.class)
                .getAll(PromptSettings.usageRecords);
        // Returns the first matching record's count, or 0 when the package has no usage record.
        for (final PackageUsageRecord r : pfRecords) {
            if (r.getPackageName().equals(packageName)) {
                count = r.getCount3();
                break;
            }
        }
        return count;
    }
    
    @Nullable
    public final PackageInfoHolder findItem(
        List<PackageInfoHolder> list,
        String packageName) {
        if (list != null) {
            for (PackageInfoHolder item : list) {
                // The match ignores case, so a key of com.Example finds com.example; a null list
                // or no match gives null.
                if (StringUtils2.equalsIgnoreCase(item.getPackageName(), packageName)) {
                    return item;
                }
            }
        }
        return null;
    }
}
