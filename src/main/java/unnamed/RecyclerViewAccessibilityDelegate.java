/*
 * Accessibility delegate for a RecyclerView that runs the base behaviour first and then lets the
 * layout manager add event data or node info, or handle actions. The layout manager is skipped
 * when hasPendingUpdates reports true or no layout manager is set. A nested ItemDelegate does the
 * same for each item view and also forwards calls to the delegate an item had before, kept in a
 * weak map filled by setDelegateFromItem. Both classes read the same RecyclerView and the same
 * hasPendingUpdates check, so a change to that check affects the list and its items alike.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Accessibility delegate of a RecyclerView.
 * <p>
 * This class handles some basic methods and delegates others to the LayoutManager.
 */
public class RecyclerViewAccessibilityDelegate extends AccessibilityDelegateBase {
    public final RecyclerView recyclerView;
    public final RecyclerViewAccessibilityDelegate.ItemDelegate itemDelegate;

    public RecyclerViewAccessibilityDelegate(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // At this point the base getItemDelegate returns the field before it is assigned, which is
        // null, so a new ItemDelegate is made unless a subclass override returns one.
        AccessibilityDelegateBase itemDelegate = getItemDelegate();
        if (itemDelegate != null && itemDelegate instanceof RecyclerViewAccessibilityDelegate.ItemDelegate) {
            this.itemDelegate = (RecyclerViewAccessibilityDelegate.ItemDelegate) itemDelegate;
        } else {
            // The new item delegate gets this delegate so it can share the pending-updates check
            // and reach the layout manager.
            this.itemDelegate = new RecyclerViewAccessibilityDelegate.ItemDelegate(this);
        }
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        // Only a RecyclerView host gets layout-manager data, and the null check skips a list that
        // has no layout manager yet.
        if (host instanceof RecyclerView && !hasPendingUpdates()) {
            RecyclerView rv = (RecyclerView) host;
            if (rv.getLayoutManager() != null) {
                rv.getLayoutManager().onInitializeAccessibilityEvent(event);
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        // Node info uses this delegate's own RecyclerView field rather than the host view passed
        // in.
        if (!hasPendingUpdates() && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfo(info);
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // The base delegate gets the first claim; the layout manager is tried only when the base
        // declines, and false is returned if neither handles the action.
        if (super.performAccessibilityAction(host, action, args)) {
            return true;
        }
        if (!hasPendingUpdates() && recyclerView.getLayoutManager() != null) {
            return recyclerView.getLayoutManager().performAccessibilityAction(action, args);
        }
        return false;
    }

    /**
     * Gets the AccessibilityDelegate for items of RecyclerView.
     *
     * @return The AccessibilityDelegate that should be used by RecyclerView's items.
     * @see RecyclerViewAccessibilityDelegate#hasPendingUpdates()
     * @see RecyclerViewAccessibilityDelegate.ItemDelegate
     */
    @NonNull
    public AccessibilityDelegateBase getItemDelegate() {
        return itemDelegate;
    }

    /**
     * Checks whether the RecyclerView's state asks for the accessibility calls to be skipped.
     *
     * @return <code>true</code> if the LayoutManager should not be asked to handle accessibility calls.
     */
    public boolean hasPendingUpdates() {
        // The value is read straight from the RecyclerView; every hand-off to the layout manager
        // in this file is skipped while it is true.
        return recyclerView.p0();
    }

    /**
     * The default implementation for accessibility delegate of the list items.
     * <p>
     * It passes node info and actions of an item to the LayoutManager and to the item's original delegate.
     */
    public static class ItemDelegate extends AccessibilityDelegateBase {
        /**
         * Parent delegate, used for the pending-updates check and to reach the layout manager.
         */
        public final RecyclerViewAccessibilityDelegate mRecyclerViewDelegate;
        /**
         * Maps item views to the delegates they had before; weak keys let an entry go once its
         * view is no longer referenced elsewhere.
         */
        public Map<View, AccessibilityDelegateBase> mOriginalItemDelegates = new WeakHashMap<View, AccessibilityDelegateBase>();

        public ItemDelegate(@NonNull RecyclerViewAccessibilityDelegate recyclerViewDelegate) {
            mRecyclerViewDelegate = recyclerViewDelegate;
        }

        @Override
        public boolean dispatchPopulateAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
            // Like the other pass-through methods here, this forwards to the item's earlier
            // delegate when one is stored and otherwise to the base behaviour.
            AccessibilityDelegateBase itemDelegate = mOriginalItemDelegates.get(host);
            if (itemDelegate != null) {
                return itemDelegate.dispatchPopulateAccessibilityEvent(host, event);
            } else {
                return super.dispatchPopulateAccessibilityEvent(host, event);
            }
        }

        @Nullable
        @Override
        public NodeProviderWrapper getAccessibilityNodeProvider(@NonNull View host) {
            AccessibilityDelegateBase itemDelegate = mOriginalItemDelegates.get(host);
            if (itemDelegate != null) {
                return itemDelegate.getAccessibilityNodeProvider(host);
            } else {
                return super.getAccessibilityNodeProvider(host);
            }
        }

        @Override
        public void onInitializeAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
            AccessibilityDelegateBase itemDelegate = mOriginalItemDelegates.get(host);
            if (itemDelegate != null) {
                itemDelegate.onInitializeAccessibilityEvent(host, event);
            } else {
                super.onInitializeAccessibilityEvent(host, event);
            }
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
            // With pending updates or no layout manager, the item gets only the base node info and
            // no layout-manager data.
            if (mRecyclerViewDelegate.hasPendingUpdates() || mRecyclerViewDelegate.recyclerView.getLayoutManager() == null) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                return;
            }
            // The layout manager fills the item info first, so the earlier delegate or base call
            // that follows can add to or change what it set.
            mRecyclerViewDelegate.recyclerView.getLayoutManager().onInitializeAccessibilityNodeInfoForItem(host, info);
            // minimal support for nested AccessibilityDelegates
            AccessibilityDelegateBase itemDelegate = mOriginalItemDelegates.get(host);
            if (itemDelegate != null) {
                // A stored earlier delegate replaces the base node handling rather than running
                // alongside it.
                itemDelegate.onInitializeAccessibilityNodeInfo(host, info);
            } else {
                super.onInitializeAccessibilityNodeInfo(host, info);
            }
        }

        @Override
        public void sendAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
            AccessibilityDelegateBase itemDelegate = mOriginalItemDelegates.get(host);
            if (itemDelegate != null) {
                itemDelegate.sendAccessibilityEvent(host, event);
            } else {
                super.sendAccessibilityEvent(host, event);
            }
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(
                @NonNull ViewGroup host, @NonNull View child, @NonNull AccessibilityEvent event) {
            // The lookup uses the host group, so a stored delegate applies to events bubbling up
            // from that group's children.
            AccessibilityDelegateBase itemDelegate = mOriginalItemDelegates.get(host);
            if (itemDelegate != null) {
                return itemDelegate.onRequestSendAccessibilityEvent(host, child, event);
            } else {
                return super.onRequestSendAccessibilityEvent(host, child, event);
            }
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            if (mRecyclerViewDelegate.hasPendingUpdates()
                    || mRecyclerViewDelegate.recyclerView.getLayoutManager() == null) {
                return super.performAccessibilityAction(host, action, args);
            }
            // First give the individual item a chance to handle the action.
            AccessibilityDelegateBase itemDelegate = mOriginalItemDelegates.get(host);
            // Actions go first to the earlier delegate (or to the base behaviour when none is
            // stored), then to the layout manager; the first to return true ends the chain.
            if (itemDelegate != null) {
                if (itemDelegate.performAccessibilityAction(host, action, args)) {
                    return true;
                }
            } else {
                if (super.performAccessibilityAction(host, action, args)) {
                    return true;
                }
            }
            // Next give the LayoutManager a chance to handle the action.
            return mRecyclerViewDelegate.recyclerView.getLayoutManager()
                    .performAccessibilityActionForItem(host, action, args);
        }

        @Override
        public void sendAccessibilityEventType(@NonNull View host, int eventType) {
            AccessibilityDelegateBase itemDelegate = mOriginalItemDelegates.get(host);
            if (itemDelegate != null) {
                itemDelegate.sendAccessibilityEventType(host, eventType);
            } else {
                super.sendAccessibilityEventType(host, eventType);
            }
        }

        @Override
        public void onPopulateAccessibilityEvent(@NonNull View host, @NonNull AccessibilityEvent event) {
            AccessibilityDelegateBase itemDelegate = mOriginalItemDelegates.get(host);
            if (itemDelegate != null) {
                itemDelegate.onPopulateAccessibilityEvent(host, event);
            } else {
                super.onPopulateAccessibilityEvent(host, event);
            }
        }

        /**
         * Removes and returns the stored earlier delegate for the view, or null if none was
         * stored.
         */
        public AccessibilityDelegateBase getAndRemoveOriginalDelegateForItem(View view) {
            return mOriginalItemDelegates.remove(view);
        }

        public void setDelegateFromItem(View itemView) {
            // Skipping null and this delegate itself keeps the map from pointing an item back at
            // this delegate, which would make it forward calls to itself without end.
            AccessibilityDelegateBase d = ViewCompat.getAccessibilityDelegate(itemView);
            if (d != null && d != this) {
                mOriginalItemDelegates.put(itemView, d);
            }
        }
    }
}
