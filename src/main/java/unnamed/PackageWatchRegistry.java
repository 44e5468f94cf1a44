package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tells the watchers of foreground apps (the app lock's ProtectedAppsManager, the banking
 * protection's ProtectedPackages) when one of their packages comes to the foreground or leaves
 * it. A watcher hands its packages with onKeysUpdated (null: every package) and stops with
 * onSelected. While anyone watches, the foreground app monitor (DataSourceCoordinator) has a
 * requester and runs; the app changes it posts as core events go to the watchers of that package:
 * an app that came up as onItemRemoved, one that went away as onItemUpdated (the forms both
 * watchers read).
 */
public class PackageWatchRegistry extends AbstractFeatureHandler implements ScanCallback {

    /**
     * Each watcher with the lower-case packages it watches; a null set stands for every package.
     */
    public final Map<ItemEventListener, Set<String>> watchers = new LinkedHashMap<>();

    @Override
    public Class<? extends BaseCallback> getComponentClass() {
        return ScanCallback.class;
    }

    @Override
    public void onKeysUpdated(@Nullable List<String> keys, @NonNull ItemEventListener itemHandler) {
        Set<String> packages = null;
        if (keys != null) {
            packages = new HashSet<>();
            for (String key : keys) {
                packages.add(key.toLowerCase());
            }
        }
        synchronized (watchers) {
            watchers.put(itemHandler, packages);
        }
        getCoreComponent().enqueueWith(SettingKeys3.monitorRequesterAdded, itemHandler);
    }

    @Override
    public void onSelected(@NonNull ItemEventListener itemHandler) {
        boolean removed;
        synchronized (watchers) {
            removed = watchers.containsKey(itemHandler);
            watchers.remove(itemHandler);
        }
        if (removed) {
            getCoreComponent().enqueueWith(SettingKeys3.monitorRequesterRemoved, itemHandler);
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1523}")
    public void onAppStarted(LowercaseKeyValue item) {
        for (ItemEventListener watcher : getWatchersOf(item)) {
            watcher.onItemRemoved(item);
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "ITEM_UPDATED")
    public void onAppFinished(LowercaseKeyValue item) {
        for (ItemEventListener watcher : getWatchersOf(item)) {
            watcher.onItemUpdated(item);
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "ITEMS_CHANGED")
    public void onAppsChanged(List<LowercaseKeyValue> items) {
        List<ItemEventListener> all;
        synchronized (watchers) {
            all = new ArrayList<>(watchers.keySet());
        }
        for (ItemEventListener watcher : all) {
            // Each watcher gets the changed apps it watches, and nothing when there are none.
            List<LowercaseKeyValue> watched = new ArrayList<>();
            for (LowercaseKeyValue item : items) {
                if (getWatchersOf(item).contains(watcher)) {
                    watched.add(item);
                }
            }
            if (!watched.isEmpty()) {
                watcher.onItemsChanged(watched);
            }
        }
    }

    /**
     * The watchers of the item's package, copied so that a watcher may stop watching while it is
     * told.
     */
    public final List<ItemEventListener> getWatchersOf(LowercaseKeyValue item) {
        List<ItemEventListener> result = new ArrayList<>();
        synchronized (watchers) {
            for (Map.Entry<ItemEventListener, Set<String>> entry : watchers.entrySet()) {
                if (entry.getValue() == null || entry.getValue().contains(item.getKey())) {
                    result.add(entry.getKey());
                }
            }
        }
        return result;
    }
}
