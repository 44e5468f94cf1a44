/*
 * Builds the drawer's item list from module settings, works out each entry's visibility and threat
 * state, and publishes the list under SettingsKeys2.listKey. onStartup must run first: it sets
 * items to an empty list and seeds observables with the scan options and drawer-changed keys. The
 * first getItems loads items, and observe then registers every observable with the settings module
 * against refreshTrigger and attaches live data observers whose changes call refresh. Both
 * getItems and refresh go through updateDividers, which recomputes every entry before hiding
 * surplus dividers.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import com.quanorix.framework.commands.Handler;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ItemListViewModel2 extends MainEventHandler {
    public List<BaseItem> items;
    public List<Setting> observables;

    /**
     * Item sources are appended to the seeded keys, and the whole accumulated list is registered
     * in one start call.
     */
    public final void observe(List<BaseItem> items) {
        observables.addAll(collectObservables(items));

        getSettingsModule().start(this, ItemListCommands.refreshTrigger,
                observables.toArray(new Setting[observables.size()]));

        observeLiveData(items);
    }

    @Handler(declaredIn = ItemListCommands.class, key = "${740}")
    public List<BaseItem> getItems() {
        // items stays empty until the first load, so loading happens lazily here; later calls only
        // recompute states and dividers.
        if (items.isEmpty()) {
            loadItems();
        }

        updateDividers(items);
        return items;
    }

    public final void observeLiveData(List<BaseItem> items) {
        for (final BaseItem item : items) {
            if (item instanceof ContentItem) {
                LiveData liveData = ((ContentItem) item).getLiveData();
                if (liveData != null) {
                    // observeForever keeps the observer active regardless of any lifecycle; the
                    // severity passed in is not used, since refresh reads every item again.
                    liveData.observeForever((Observer<ThreatSeverity>) severity -> onDataChanged(severity));
                }
            }
        }
    }

    public final List<CommandType> collectObservables(List<BaseItem> items) {
        List<CommandType> observables = new LinkedList<>();
        for (BaseItem item : items) {
            if (item instanceof ContentItem) {
                ItemSource3<ThreatSeverity> source = ((ContentItem) item).getItems();
                if (source != null) {
                    observables.add(source);
                }
            }
        }

        return observables;
    }

    public final void loadItems() {
        ModuleProvider2 moduleProvider2 = getViewModel2(ModuleProvider2.class);
        final DeviceInfo2 deviceInfo = getPresenter(DeviceInfo2.class);
        final Subscription subscription = getRouter(Subscription.class);
        DrawerMenuProvider.DrawerItemBuilder builder = new DrawerMenuProvider.DrawerItemBuilder();
        builder.setCondition(moduleProvider2.execute(SettingsRegistry2.PROMO_HANDLERS_ENABLED));
        builder.setSetting(moduleProvider2.execute(BaseSettings.ANTIVIRUS));
        builder.setViewId(moduleProvider2.execute(SettingsRegistry2.viewIdSetting));
        builder.setIconOffRes(moduleProvider2.execute(BaseSettings.ANTITHEFT));
        builder.setTargetClass(moduleProvider2.execute(BaseSettings.ANTIPHISHING));
        builder.setAction(moduleProvider2.execute(BaseSettings.APPLOCK));
        builder.setBadgeSource(moduleProvider2.execute(BaseSettings.CONNECTED_HOME_ENABLED));
        builder.setFlagA(moduleProvider2.execute(SettingsRegistry2.securityAuditEnabled));
        builder.setEnabled(moduleProvider2.execute(BaseSettings.BANKING_PROTECTION));
        builder.setFlagB(deviceInfo.hasFeatureFlag());
        builder.setTitleRes(false);
        // Tracking is on only with a non-null, active subscription; a missing subscription router
        // gives false.
        builder.setTrackingEvent(subscription != null && subscription.isActive());
        items = builder.build().buildDrawerItems();

        observe(items);
    }

    public final void onDataChanged(ThreatSeverity e) {
        refresh();
    }

    public final void updateItemState(final ContentItem item) {
        Setting enablerOperation = item.getListener();
        // A display condition, when present, is evaluated through the settings module; a null or
        // false result hides the item, and no condition means displayed.
        if (enablerOperation != null) {
            Boolean enable = (Boolean) getSettingsModule()
                    .enqueue(enablerOperation).getResult();
            item.setDisplayed(enable != null && enable.booleanValue());
        } else {
            item.setDisplayed(true);
        }

        // A hidden item returns here with its visible, expanded and state values left as they
        // were.
        if (!item.isDisplayed()) {
            return;
        }

        if (item.isSpecialItem()) {
            item.setVisible(false);
            item.setExpanded(false);
            item.setState(ThreatSeverity.UNDEFINED);
            return;
        }

        LicenseState2 license = getViewModel2(LicenseState2.class);
        // An enabled item on a non-premium license is marked expanded and made invisible instead
        // of getting a threat state.
        boolean expanded = item.isEnabled() && !license.isPremiumLicense();
        item.setExpanded(expanded);
        if (expanded) {
            item.setVisible(false);
            return;
        }

        // Severity comes from the item source first, else from live data; either way the item is
        // visible only for a non-null severity other than UNDEFINED, so UNDEFINED gives invisible
        // with state UNDEFINED. Items with neither source are always visible.
        if (item.getItems() != null) {
            ThreatSeverity activeScanTaskSeverity = getSettingsModule()
                    .receive(item.getItems());
            item.setVisible(activeScanTaskSeverity != null
                    && !activeScanTaskSeverity.equals(ThreatSeverity.UNDEFINED));
            item.setState(activeScanTaskSeverity);
        } else if (item.getLiveData() != null) {
            ThreatSeverity severity = item.getLiveData().getValue();
            item.setVisible(severity != null && !severity.equals(ThreatSeverity.UNDEFINED));
            item.setState(severity);
        } else {
            item.setVisible(true);
        }
    }

    @Handler(declaredIn = ItemListCommands.class, key = "${741}")
    public void refresh() {
        // Recomputed before publishing so receivers get current visibility.
        updateDividers(items);

        getSettingsModule().execute(SettingsKeys2.listKey, items);
    }

    /**
     * Hides a divider that directly follows another displayed divider, and a leading divider. For
     * DIVIDER, A, DIVIDER, DIVIDER, B the first and fourth entries are hidden. Every divider is
     * shown again before these checks run.
     */
    public final void updateDividers(List<BaseItem> items) {
        BaseItem lastDivider = null;
        BaseItem firstMenuItem = null;
        for (int i = 0; i < items.size(); ++i) {
            BaseItem item = items.get(i);
            if (ItemType2.ITEM == item.getItemType()) {
                // Each ITEM is re-evaluated on every pass, so visibility follows current settings,
                // license and severities.
                updateItemState((ContentItem) item);
            } else if (ItemType2.DIVIDER == item.getItemType()) {
                item.setVisible(true);
            }

            if (firstMenuItem == null && item.isVisible()) {
                firstMenuItem = item;
            }

            // lastDivider holds the latest visible entry of any type, so a divider is hidden only
            // when the visible entry just before it is also a divider.
            if (lastDivider != null) {
                if (ItemType2.DIVIDER == lastDivider.getItemType()
                        && ItemType2.DIVIDER == item.getItemType()) {
                    item.setVisible(false);
                }
            }
            if (item.isVisible()) {
                lastDivider = item;
            }
        }

        // A trailing divider is not hidden by these checks.
        if (firstMenuItem != null && ItemType2.DIVIDER == firstMenuItem.getItemType()) {
            firstMenuItem.setVisible(false);
        }
    }

    @Override
    public void onStartup() {
        super.onStartup();
        items = Collections.emptyList();
        observables = new LinkedList<>();
        observables.add(ScanPreferences.scanOptions);
        observables.add(PreferenceKeys2.drawerItemsChanged);
    }


}
