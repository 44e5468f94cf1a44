/*
 * Keeps on-demand actions in sync with the server. When the MainScreenState enabled state turns
 * true, an activation arrives or a forced refresh is requested, refreshIfNeeded sends a
 * GetOnDemandActionsRequest carrying lastTimestamp. On success each item goes to the ScreenFactory
 * registered for its type, and the resulting ItemPosition is posted back through
 * PostActionResultRequest. Factories arrive through onItemRegistered, and lastTimestamp advances
 * to the newest item seen.
 */
package unnamed;

import android.util.Pair;

import com.quanorix.framework.commands.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads server items and posts their results.
 */
public class ItemSyncFeature extends AbstractFeatureHandler {
    /**
     * Factories keyed by item type string; the first registration for a type is kept.
     */
    public Map<String, ScreenFactory> itemsByKey = new HashMap<>();

    /**
     * Newest item timestamp seen so far, sent with each load request; 0 until an item with a
     * positive timestamp has arrived.
     */
    public long lastTimestamp = 0;

    public CategoryCallbacks.Callback updateListener =
            receivedActivation -> onSettingsChanged(receivedActivation);

    public BaseRequest.RequestOptions<List<OnDemandAction>>
            loadCallback = new BaseRequest.RequestOptions<List<OnDemandAction>>() {

        @Override
        public void onSuccess(SuccessResult<List<OnDemandAction>> result) {
            processItems(result.getValue());
        }

        // Load failures are ignored and lastTimestamp is left unchanged, so the next refresh asks
        // from the same point.
        @Override
        public void onError(long result) {
        }
    };

    public ValueCallback<Boolean> connectivityListener = state -> onConnectivityChanged(state);

    private void onSettingsChanged(ActivationCode code) {
        refreshIfNeeded();
    }

    @Override
    public void onDeactivated() {
        // Removes the observer added in onPrepare before the base class deactivates.
        getRouter(MainScreenState.class).getEnabledState().removeObserver(connectivityListener);

        super.onDeactivated();
    }

    @Override
    public void onPrepare() {
        FeatureRegistry.registerTypedListener(ActivationCode.Category2.ACTION,
                updateListener);

        MainScreenState accessHelper = getRouter(MainScreenState.class);

        // observeForever is not tied to a lifecycle, which is why onDeactivated must remove this
        // observer again.
        accessHelper.getEnabledState().observeForever(connectivityListener);
    }

    public final void refreshIfNeeded() {
        // Requests go out only while the enabled state is on; otherwise the call does nothing.
        if (getRouter(MainScreenState.class).isEnabled()) {
            ConfigFactory.saveSettings(new GetOnDemandActionsRequest(loadCallback, lastTimestamp));
        }
    }

    public final void onConnectivityChanged(boolean state) {
        if (state) {
            refreshIfNeeded();
        }
    }

    @Handler(declaredIn = ConfigSettings.class, key = "${762}")
    public void onForceRefresh() {
        refreshIfNeeded();
    }

    /**
     * Items whose type has no factory are posted as ItemPosition(item, 1).
     */
    public final void processItem(OnDemandAction item) {
        // A type with no registered factory yields null here.
        ScreenFactory handler = itemsByKey.get(item.getType());

        if (handler != null) {
            // A factory may return null, in which case nothing is posted for this item.
            ItemPosition toPost = handler.create(item);
            if (toPost != null) {
                postResult(toPost);
            }
        } else {
            // no factory registered for this item type
            postResult(new ItemPosition(item, 1));
        }
    }

    public final void processItems(List<OnDemandAction> result) {
        long newTimestamp = 0;
        for (OnDemandAction r : result) {
            processItem(r);
            // Tracks the maximum timestamp; e.g. items at 5, 9 and 7 leave newTimestamp at 9.
            if (newTimestamp < r.getTimestamp()) {
                newTimestamp = r.getTimestamp();
            }
        }

        // An empty list, or items with no positive timestamp, keep the previous lastTimestamp, so
        // it is never set back to 0 here.
        if (newTimestamp != 0) {
            lastTimestamp = newTimestamp;
        }
    }

    @Handler(declaredIn = NotificationEventKeys.class, key = "${769}")
    public void onItemRegistered(Pair<String, ScreenFactory> factoryPair) {
        // Register the model
        if (!itemsByKey.containsKey(factoryPair.first)) {
            itemsByKey.put(factoryPair.first, factoryPair.second);
        } else {
            // A duplicate type is logged as an error and does not replace the factory already
            // registered.
            Logger3.error(getClass(), "${781}");
        }
    }

    @Handler(declaredIn = NotificationEventKeys.class, key = "${771}")
    public void onItemUpdated(ItemPosition updatedActionResult) {
        postResult(updatedActionResult);
    }

    public final void postResult(ItemPosition res) {
        ConfigFactory.saveSettings(new PostActionResultRequest(null, res));
    }
}
