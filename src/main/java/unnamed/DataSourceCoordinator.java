/*
 * Picks one active source from an ordered list and runs it while requesters are registered and the
 * screen is on. Requesters are tracked as a set of ids. Adding one, or a null kick from
 * connectivity and flush events, starts the active source on the pending lowercase item names.
 * Removing the last one, or a forced retry, stops it. Callbacks from the running source come back
 * through sourceListener and are posted to the core component as item update, change and list
 * events.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.quanorix.framework.commands.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class DataSourceCoordinator extends AbstractFeatureHandler {
    /**
     * Null until selectActiveSource finds a ready source; it keeps its old value when no source is
     * ready.
     */
    public TaskController2 activeSource;
    public final Set<Object> pendingRequesters = new HashSet<>();
    public final List<String> pendingNames = new ArrayList<>();
    public final List<TaskController2> sources = new LinkedList<>();
    /**
     * Relays each source callback unchanged to the matching publish method, except selection,
     * which goes through EventHelper with this listener as sender.
     */
    public final ItemEventListener sourceListener = new ItemEventListener() {

        @Override
        public void onItemRemoved(LowercaseKeyValue currentState) {
            publishItemChange(currentState);
        }

        @Override
        public void onItemSelected(LowercaseKeyValue playableMedia) {
            EventHelper.notifyItemSelected(this, playableMedia);
        }

        @Override
        public void onItemUpdated(LowercaseKeyValue currentState) {
            publishItemUpdate(currentState);
        }

        @Override
        public void onItemsChanged(List<LowercaseKeyValue> currentState) {
            publishItemList(currentState);
        }
    };

    @Handler(declaredIn = SettingKeys3.class, key = "${652}")
    private void stopActiveSource() {
        if (activeSource != null) {
            activeSource.stop();
        }
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${650}")
    private boolean onRequesterAdded(Object id) {
        // A null id is only logged; addRequester then adds nothing and returns false, but may
        // still start processing for requesters already present.
        if (id == null) {
            MessageBuilder messageBuilder = MessageBuilder.create();
            messageBuilder.setTag(DataSourceCoordinator.class);
            messageBuilder.flush("${1401}");
        }

        // Selection runs here only when no source is active yet; otherwise the current one is
        // kept.
        if (activeSource == null) {
            selectActiveSource();
        }

        boolean result = addRequester(id);
        return result;
    }

    @Handler(declaredIn = SettingKeys3.class, key = "${651}")
    private boolean onRequesterRemoved(Object id) {
        if (id == null) {
            MessageBuilder messageBuilder = MessageBuilder.create();
            messageBuilder.setTag(DataSourceCoordinator.class);
            messageBuilder.flush("${1402}");
        }

        boolean result = removeRequester(id, false);
        return result;
    }

    @Override
    public void onPrepare() {
        selectActiveSource();
    }

    /**
     * Inactive sources are not added, and the order of calls sets their priority; returns this so
     * calls can be chained.
     */
    public DataSourceCoordinator addSource(@NonNull TaskController2 source) {
        if (source.isActive()) {
            this.sources.add(source);
        }
        return this;
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1584}")
    public void onConnectivityChanged(boolean isConnected) {
        // Reselect first so the kick below runs on the source that is ready now.
        selectActiveSource();
        addRequester(null);
    }

    public final void publishItemUpdate(LowercaseKeyValue lowercaseKeyValue) {
        getCoreComponent().post(PreferenceKeys2.ITEM_UPDATED, lowercaseKeyValue);
    }

    public final void publishItemChange(LowercaseKeyValue lowercaseKeyValue) {
        getCoreComponent().post(PreferenceKeys2.ENTRY_SETTING, lowercaseKeyValue);
    }

    public final void publishItemList(List<LowercaseKeyValue> list) {
        getCoreComponent().post(PreferenceKeys2.ITEMS_CHANGED, list);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1547}")
    public void onItemsAdded(List<AppPackage> items) {
        for (AppPackage item : items) {
            if (isEligible(item)) {
                // Names are stored in lower case so removal matches regardless of case. System or
                // uninstalled items are never added. The list may hold duplicates.
                pendingNames.add(item.getName().toLowerCase());
            }
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1553}")
    public void onItemsRemoved(List<AppPackage> items) {
        for (AppPackage item : items) {
            // List.remove takes out only the first equal name, so one removal cancels one earlier
            // addition.
            pendingNames.remove(item.getName().toLowerCase());
        }
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1502}")
    public void onRetryRequested() {
        // Null with isForced true counts as removed, so the active source stops even while
        // requesters remain.
        removeRequester(null, true);
    }

    @Handler(declaredIn = PreferenceKeys2.class, key = "${1503}")
    public void onPendingFlush() {
        addRequester(null);
    }

    public final boolean isSyncEnabled() {
        return getPresenter(ScreenStateProvider.class).isScreenOn();
    }

    public final boolean isEligible(AppPackage current) {
        return !current.isSystem() && current.isInstalled();
    }

    /**
     * Example: with sources A then B, A not ready and B ready, B becomes active and the previous
     * source, if different, is stopped first.
     */
    public final void selectActiveSource() {
        for (TaskController2 source : sources) {
            if (source.isReady()) {
                if (source != activeSource) {
                    if (activeSource != null) {
                        activeSource.stop();
                    }
                    activeSource = source;
                }
                return;
            }
        }
    }

    public final boolean addRequester(Object id) {
        boolean added = id != null ? pendingRequesters.add(id) : false;
        // Runs only with at least one requester, an active source and the screen on; a false add
        // still gets here. The pendingNames field itself, not a copy made here, is passed to
        // process.
        if (pendingRequesters.size() > 0 && activeSource != null && isSyncEnabled()) {
            activeSource.process(pendingNames, sourceListener);
        }
        return added;
    }

    public final boolean removeRequester(Object id, boolean isForced) {
        boolean removed = id == null;
        if (id != null) {
            removed = pendingRequesters.remove(id);
        }

        // With isForced false the source stops only when this removal empties the set, e.g. with
        // ids {x, y}, removing x keeps it running, then removing y stops it.
        if (removed && activeSource != null && (isForced || pendingRequesters.size() == 0)) {
            activeSource.stop();
        }

        return removed;
    }
}
