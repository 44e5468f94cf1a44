/*
 * Keeps the user's list of protected package names, stored in a property store as one ";"-joined
 * string, together with a case-insensitive map of known AppPackage records fed by the package
 * added and removed handlers. While the PaymentProtectionFeature enabled state is true, the list
 * and the listener are handed to the ScanCallback router; the listener then posts a PackageChange
 * for each removed or updated package. Here removeItem appends a package to the list and addItem
 * takes one out; both save, re-register and send a tracked event. refresh appends every known
 * finance package that is not yet listed.
 */
package unnamed;

import com.quanorix.framework.commands.Handler;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ProtectedPackages extends AbstractFeatureHandler implements AccountStore, EventSubscriber {
    /**
     * Carries true for a removed package and false for an updated one.
     */
    public final TypedLiveData<PackageChange> changes = new TypedLiveData<>();
    /**
     * Keys compare case-insensitively, so "Com.Bank" and "com.bank" share one entry.
     */
    public final Map<String, AppPackage> packageInfos = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    // Publishes changes of the watched packages to observers
    public final ItemEventListener listener = new ItemEventListener() {
        @Override
        public void onItemRemoved(LowercaseKeyValue item) {
            changes.postValue(new PackageChange(item.getKey(), true));
        }

        @Override
        public void onItemUpdated(LowercaseKeyValue item) {
            changes.postValue(new PackageChange(item.getKey(), false));
        }

        @Override
        public void onItemSelected(LowercaseKeyValue item) {
            EventHelper.notifyItemSelected(this, item);
        }

        @Override
        public void onItemsChanged(List items) {
            EventHelper.notifyItemsChanged(this, items);
        }
    };

    /**
     * Loaded once in the constructor and then changed in place by removeItem, addItem and refresh;
     * listItems returns this same list.
     */
    public final List<String> packages;

    public ProtectedPackages() {
        packages = loadPackageList();
    }

    @Override
    public LiveValue<PackageChange> observeItems() {
        return changes;
    }

    public final ScanCallback getPackageStorage() {
        return getRouter(ScanCallback.class);
    }

    public final List<String> loadPackageList() {
        PropertyStoreAdapter r = getViewModel2(PropertyStoreAdapter.class);
        String packageString = r.get(BankingProtectionSettings.protectedPackages);
        return StringUtils2.splitToList(packageString, ";");
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "${1553}")
    public void onPackagesRemoved(List<AppPackage> packages) {
        for (AppPackage appInfo : packages) {
            String packageName = appInfo.getPackageName();
            // Packages absent from the map are ignored.
            AppPackage thatAppInfo = packageInfos.get(packageName);
            if (thatAppInfo != null) {
                // addItem runs before the map entry is dropped, because it only sends its report
                // while packageInfos still contains the name.
                addItem(packageName);
                packageInfos.remove(packageName);
            }
        }
    }

    @Handler(declaredIn = ThreatScanSettings.class, key = "${1547}")
    public void onPackagesAdded(List<AppPackage> packages) {
        for (AppPackage appInfo : packages) {
            String packageName = appInfo.getPackageName();
            // A name already present, in any letter case, gets its AppPackage replaced.
            packageInfos.put(packageName, appInfo);
        }
    }

    public final boolean isFinancePackage(String packageName) {
        AppPackage appInfo = packageInfos.get(packageName);
        // An unknown package counts as not finance.
        return appInfo != null && appInfo.getCategory() == AppPackage.AppCategory.FINANCE;
    }

    @Override
    public void onPrepare() {
        getCoreComponent().register(this);
        // observeForever keeps this subscription alive, so each later change of the enabled state
        // re-runs applyFinanceState.
        getRouter(PaymentProtectionFeature.class).getEnabledState().observeForever(this::applyFinanceState);
    }

    public final void applyFinanceState(Boolean state) {
        // A null state counts as disabled.
        if (Boolean.TRUE.equals(state)) {
            registerPackages();
        } else {
            unregisterPackages();
        }
    }

    public final void registerPackages() {
        // The whole current list is passed each time, so every change to it is followed by this
        // call.
        getPackageStorage().onKeysUpdated(packages, listener);
    }

    public final void unregisterPackages() {
        getPackageStorage().onSelected(listener);
    }

    public final void savePackageList() {
        PropertyStoreAdapter r = getViewModel2(PropertyStoreAdapter.class);
        r.put(BankingProtectionSettings.protectedPackages, StringUtils2.join(packages, ";"));
    }

    @Override
    public void removeItem(String itemId) {
        getViewModel2(EventDispatcher2.class).dispatchTracked(PaymentModule.class, "PRT_PP_DD", itemId);
        // No check for an existing entry is made, so a repeated id is appended again.
        packages.add(itemId);
        savePackageList();
        registerPackages();
        WizardNavigator.WizardPageBuilder sb = WizardNavigator.wizardPage();
        sb.put("Event Type", "Protected Package Added");
        // False when the package has no AppPackage record.
        sb.put("Finance Category", isFinancePackage(itemId));
        sb.put("Package Name", itemId);
        sb.start(new PaymentProtectionChangedMessage());

    }

    @Override
    public void addItem(String itemId) {
        // List.remove takes out only the first exact, case-sensitive match; when nothing matches,
        // no event, save or re-registration follows.
        boolean removed = this.packages.remove(itemId);
        if (removed) {
            getViewModel2(EventDispatcher2.class).dispatchTracked(PaymentModule.class, "PRT_PP_RMV", itemId);
            savePackageList();
            registerPackages();
            if (packageInfos.containsKey(itemId)) {
                WizardNavigator.WizardPageBuilder sb = WizardNavigator.wizardPage();
                sb.put("Event Type", "Protected Package Removed");
                sb.put("Finance Category", isFinancePackage(itemId));
                sb.put("Package Name", itemId);
                sb.start(new PaymentProtectionChangedMessage());
            }
        }
    }

    @Override
    public List<String> listItems() {
        return packages;
    }

    // Returns the stored spelling of a package name that matches the given one
    @Override
    public String loadValue(String value) {
        for (String thatValue : packages) {
            // Matches an exact name or one whose lowercase form equals value; e.g. with
            // "Com.Bank.App" stored, "com.bank.app" returns "Com.Bank.App", while "COM.BANK.APP"
            // matches nothing and comes back unchanged.
            if (value.equals(thatValue.toLowerCase()) || value.equals(thatValue)) {
                value = thatValue;
                break;
            }
        }
        return value;
    }

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return AccountStore.class;
    }

    @Override
    public void refresh() {
        int newPackages = 0;
        // Walks the map in case-insensitive key order; the contains check on the list is
        // case-sensitive.
        for (String packageName : packageInfos.keySet()) {
            if (isFinancePackage(packageName) && !packages.contains(packageName)) {
                getViewModel2(EventDispatcher2.class).dispatchTracked(PaymentModule.class, "PRT_PP_DD", packageName);
                packages.add(packageName);
                newPackages++;

                WizardNavigator.WizardPageBuilder sb = WizardNavigator.wizardPage();
                sb.put("Event Type", "Protected Package Added Automatically");
                sb.put("Finance Category", true);
                sb.put("Package Name", packageName);

                sb.start(new PaymentProtectionChangedMessage());
            }
        }
        // Saving and re-registering happen once after the loop, only if something was added; e.g.
        // two new finance packages give a single save.
        if (newPackages > 0) {
            savePackageList();
            registerPackages();
        }
    }
    
}
