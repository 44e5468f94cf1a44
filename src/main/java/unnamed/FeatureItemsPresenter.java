/*
 * Keeps a table from integer state codes to eight item groups, fills it on prepare, and turns
 * loaded state data into those groups for display. A handler call with an interval asks the state
 * manager to load that range. The callback builds fresh groups numbered 0 to 7, sorts each loaded
 * entry into the group its code maps to, and publishes the groups in key order. Each group gets an
 * enabled flag, mostly from product settings, and a selected flag. Groups 1 to 7 also get a
 * condition. Two further handlers read and write one stored boolean setting.
 */
package unnamed;

import android.util.Pair;
import android.util.SparseIntArray;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class FeatureItemsPresenter extends AbstractFeatureHandler {

    // Maps a state code to the id of the item it belongs to
    public final SparseIntArray states = new SparseIntArray();

    /**
     * The interval is a (start, end) pair; both ends go to loadRange, and the callback also
     * captures the pair so each result can be matched against this request.
     */
    @Handler(declaredIn = FeatureCommands.class, key = "${795}")
    public void onStateChanged(final Pair<Long, Long> outInterval) {
        getStateManager().loadRange((statesMap, rangeStart, rangeEnd) -> onRowStateChanged(outInterval, statesMap, rangeStart, rangeEnd),
                outInterval.first.longValue(), outInterval.second.longValue());
    }

    /**
     * Publishes only when the loaded range equals the requested interval; a result for any other
     * range is ignored.
     */
    private void onRowStateChanged(Pair<Long, Long> outInterval, Map stateChanges, long rangeStart, long rangeEnd) {
        if (rangeStart == outInterval.first && rangeEnd == outInterval.second) {
            // A new map is built for every result, so entries from earlier loads never pile up in
            // the published groups.
            Map<Integer, SortedItemGroup> currentItems = buildItemMap();
            for (Map.Entry stateEntry : (Set<Map.Entry>) stateChanges.entrySet()) {
                int state = (Integer) stateEntry.getKey();
                // SparseIntArray.get returns 0 for a code with no mapping, so unknown codes land
                // in group 0. For example, code 301 goes to group 3 only if putGroupThreeStates
                // ran, and to group 0 otherwise.
                int itemKey = states.get(state);
                SortedItemGroup item = currentItems.get(itemKey);
                // The put methods here map codes only to ids 0, 2, 3, 4, 5, 6 and 7, so group 1
                // receives no entries from this loop.
                if (item != null) {
                    item.addItem((BenefitEntry) stateEntry.getValue());
                }
            }
            // All eight groups are published, empty ones included, in ascending key order because
            // the map is a TreeMap.
            getCoreComponent().execute(FeatureKeys.listValue, new ArrayList<>(currentItems.values()));
        }
    }

    /**
     * Fills the state table before announcing a NORMAL status. Group 3 codes are registered only
     * with an active Subscription, which matches the enabled flag of the policy item. A result
     * handled before this runs maps every code to group 0.
     */
    @Override
    public void onPrepare() {
        putBaseStates();
        putGroupTwoStates();
        if (hasCoreFeature()) {
            putGroupThreeStates();
        }
        putGroupFourStates();
        putGroupFiveStates();
        putGroupSixStates();
        putGroupSevenStates();
        getCoreComponent().publish(FeatureKeys.moduleStatusValue, AttentionStatus.NORMAL);
    }

    /**
     * Keys equal the ids given to each SortedItemGroup constructor, and those ids are the values
     * stored in the state table.
     */
    public final Map<Integer, SortedItemGroup> buildItemMap() {
        Map<Integer, SortedItemGroup> items = new TreeMap<>();
        items.put(0, createDefaultItem());
        items.put(1, createSyncItem());
        items.put(2, createStatusItem());
        items.put(3, createPolicyItem());
        items.put(4, createRootItem());
        items.put(5, createLicenseItem());
        items.put(6, createUpdateItem());
        items.put(7, createAccountItem());
        return items;
    }

    /**
     * Group 0 also collects every unmapped code. It is never selected and has no condition.
     */
    public final SortedItemGroup createDefaultItem() {
        final SortedItemGroup item = new SortedItemGroup(0);
        item.setEnabled(getProductSettings().getValue(SettingsRegistry2.defaultItemEnabled));
        item.setSelected(false);
        return item;
    }

    public final SortedItemGroup createSyncItem() {
        final SortedItemGroup item = new SortedItemGroup(1);
        item.setEnabled(getProductSettings().getValue(SettingsRegistry2.syncItemEnabled));
        // Premium badge, unless the configuration gives anti-theft regardless of the licence.
        item.setSelected(!getRouter(MainScreenState.class).hasFeatureFlag());
        // The condition holds unless the core component reports the scan mode as TURNED_OFF, so
        // any other status, null included, counts as on.
        item.setCondition(() -> isTurnedOn());
        return item;
    }

    public final SortedItemGroup createStatusItem() {
        final SortedItemGroup item = new SortedItemGroup(2);
        item.setEnabled(getProductSettings().getValue(SettingsRegistry2.statusItemEnabled));
        item.setSelected(true);
        item.setCondition(() -> isBackupEnabled());
        return item;
    }

    public final SortedItemGroup createPolicyItem() {
        final SortedItemGroup item = new SortedItemGroup(3);
        // Enablement comes from the live Subscription state here, not from a product setting.
        item.setEnabled(hasCoreFeature());
        item.setSelected(true);
        item.setCondition(() -> isAdvancedModeEnabled());
        return item;
    }

    public final SortedItemGroup createRootItem() {
        final SortedItemGroup item = new SortedItemGroup(4);
        item.setEnabled(getProductSettings().getValue(SettingsRegistry2.rootItemEnabled));
        item.setSelected(true);
        item.setCondition(() -> isNotificationEnabled());
        return item;
    }

    public final SortedItemGroup createLicenseItem() {
        final SortedItemGroup item = new SortedItemGroup(5);
        item.setEnabled(getProductSettings().getValue(SettingsRegistry2.licenseItemEnabled));
        item.setSelected(true);
        item.setCondition(() -> isSecurityEnabled());
        return item;
    }

    public final SortedItemGroup createUpdateItem() {
        SortedItemGroup item = new SortedItemGroup(6);
        item.setEnabled(getProductSettings().getValue(SettingsRegistry2.updateItemEnabled));
        item.setSelected(true);
        // The method reference binds to the LicenseState2 instance looked up now, and every later
        // check of the condition uses that same instance.
        item.setCondition(getUpdateService()::isPremiumLicense);
        return item;
    }

    public final SortedItemGroup createAccountItem() {
        final SortedItemGroup item = new SortedItemGroup(7);
        item.setEnabled(getProductSettings().getValue(SettingsRegistry2.accountItemEnabled));
        item.setSelected(true);
        item.setCondition(() -> isPolicyActive());
        return item;
    }

    public final void putBaseStates() {
        states.put(0, 0);
        states.put(1, 0);
        states.put(400, 0);
        states.put(403, 0);
        states.put(401, 0);
        states.put(404, 0);
        states.put(402, 0);
    }

    public final void putGroupTwoStates() {
        states.put(200, 2);
        states.put(201, 2);
    }

    public final void putGroupThreeStates() {
        states.put(300, 3);
        states.put(301, 3);
        states.put(302, 3);
    }

    public final void putGroupFourStates() {
        states.put(500, 4);
        states.put(501, 4);
    }

    public final void putGroupFiveStates() {
        states.put(600, 5);
        states.put(601, 5);
        states.put(602, 5);
    }

    public final void putGroupSixStates() {
        states.put(700, 6);
        states.put(701, 6);
        states.put(702, 6);
    }

    public final void putGroupSevenStates() {
        states.put(801, 7);
        states.put(802, 7);
        states.put(803, 7);
    }

    /**
     * Returns false when no Subscription module is available, rather than dereferencing null.
     */
    public final boolean hasCoreFeature() {
        Subscription feature = getRouter(Subscription.class);
        return feature != null && feature.isActive();
    }

    private boolean isBackupEnabled() {
        return getCoreComponent().receive(BrowserEvent.enabledChanged);
    }

    private boolean isAdvancedModeEnabled() {
        return getCoreComponent().receive(CallFilterEvents.advancedModeEnabled);
    }

    private boolean isTurnedOn() {
        return getCoreComponent().receive(AntiphishingSettings.SCAN_MODE) != AttentionStatus.TURNED_OFF;
    }

    private boolean isSecurityEnabled() {
        return getRouter(ScanRepository.class).isEnabled();
    }

    /**
     * Boolean.TRUE.equals turns a null enabled value into false.
     */
    private boolean isPolicyActive() {
        return Boolean.TRUE.equals(getRouter(PaymentProtectionFeature.class).getEnabledState().getValue());
    }

    private boolean isNotificationEnabled() {
        return getCoreComponent().receive(FeatureSettings4.featureEnabled);
    }

    public final LicenseState2 getUpdateService() {
        return getViewModel2(LicenseState2.class);
    }

    public final SettingsRegistry2 getProductSettings() {
        return getViewModel2(ModuleProvider2.class).getModule(SettingsRegistry2.class);
    }

    public final ScanEventForwarder getStateManager() {
        return getViewModel2(ScanEventForwarder.class);
    }

    /**
     * This getter and the setter below use the same showBenefitsNotification entry, so a read
     * returns the last value written.
     */
    @Handler(declaredIn = FeatureCommands.class, key = "${797}")
    public boolean isScanningPaused() {
        return getStateComponent().get(AppSettings.showBenefitsNotification);
    }

    @Handler(declaredIn = FeatureCommands.class, key = "${796}")
    public void setScanningPaused(boolean value) {
        getStateComponent().put(AppSettings.showBenefitsNotification, value);
    }

}
