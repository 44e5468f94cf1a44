/*
 * Keeps a list of item holders shown inside a LinearLayout and tracks which of them are selected.
 * After detachView sets the container, items enter through addItem or addAll, are wrapped in
 * ExpandableItemHolder objects and are bound either at once or through a queue drained in passes
 * of ten, 50 ms apart. Clicks go from the holder in each view's tag to handleItemClick, which
 * applies the single- or multi-select rules in setEntrySelected and then calls the click listener.
 * In this class the header and footer flags and layout ids are read only in detachView, so they
 * must be set before it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.quanorix.commongui.gui.controls.fragments.VerticalScrollView;
import com.quanorix.framework.proguard.KeepForTests;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * List fragment bound to a LinearLayout, supporting single or multiple selection, an empty view
 * and an optional footer. Item views are bound in batches.
 */
public abstract class SelectableListFragment<T> implements ViewActionListener, View.OnClickListener,
        View.OnLongClickListener, EnumSelectionHost<FieldId>, EntityListAdapter<T> {
    /**
     * Number of holders enqueue binds directly before it starts queuing, and the largest number
     * one flushPending pass drains.
     */
    private static final int BATCH_SIZE = 10;

    /**
     * Delay before each posted drain, and the least time enqueue leaves between scheduling two
     * drains.
     */
    private static final int BATCH_DELAY = 50; // msec

    /**
     * Holders in insertion order; every lookup by item or view walks this list and compares with
     * equals or identity.
     */
    public List<ExpandableItemHolder<T>> items = new LinkedList<>();

    /**
     * Set by detachView; clear, reset and updateFooter dereference it, so detachView must run
     * before them.
     */
    public LinearLayout container;

    /**
     * Inflated from headerLayoutRes when headerEnabled is set, and shown in place of the items
     * when the list is empty.
     */
    public View emptyView;

    /**
     * Inflated from footerLayoutRes when footerEnabled is set; preferred over emptyView when
     * updateFooter is asked for the footer.
     */
    public View footerView;

    public boolean multiSelect;

    public boolean allowDuplicates;

    public int itemLayoutRes;

    public int headerLayoutRes;

    public int footerLayoutRes;

    public ItemClickListener<T> onItemClickListener;

    public ItemVisitor<T> onItemLongClickListener;

    public ItemBinder<T> onItemBindListener;

    public ActionCallback onDataChangedListener;

    public boolean selectOnTap = false;

    public boolean footerEnabled = false;

    public boolean headerEnabled = true;

    public boolean longClickEnabled = true;

    /**
     * Holders waiting to be bound once BATCH_SIZE holders have been bound directly.
     */
    public LinkedBlockingQueue<Refreshable3<T>> pendingQueue = new LinkedBlockingQueue<>();

    /**
     * Time of the last scheduled drain, from getCurrentTime; 0 lets the first enqueue schedule
     * one.
     */
    public long lastBatchTime = 0;

    /**
     * Count of holders enqueue bound directly; clear does not reset it, so once it reaches
     * BATCH_SIZE every later holder is queued while batching is on.
     */
    public int boundCount = 0;

    public boolean batchEnabled = true;

    /**
     * Scroll position waiting to be applied after the queue empties; 0 means none is pending.
     */
    public int savedScrollOffset = 0;

    /**
     * Set by notifyChanged so that its reset runs at most once.
     */
    public boolean released = false;

    // if true the footer icon is animated directly when the footer is inflated
    public boolean scrollFixEnabled = true;

    /**
     * Constructor.
     */
    public SelectableListFragment() {
        itemLayoutRes = LayoutIds.list_item;
        headerLayoutRes = LayoutIds.list_header;
        footerLayoutRes = LayoutIds.list_footer;

        // With false the multi-select branch is skipped, so this only sets the mode.
        setSelectable(false);
    }

    @Override
    public void setEnabled(boolean duplicates) {
        allowDuplicates = duplicates;
    }

    /**
     * Set multiple select mode. When enabled and more than one item is selected, the selected items
     * are collapsed.
     *
     * @param multiSelect true if multiple items can be selected, false otherwise.
     */
    @Override
    public void setSelectable(boolean multiSelect) {
        this.multiSelect = multiSelect;

        if (multiSelect) {
            // getItemsAsLinkedList returns only items whose holders are selected; with two or
            // more, every holder of each is collapsed, while a single selected item is left as it
            // is.
            List<T> unselected = getItemsAsLinkedList();
            if (unselected.size() > 1) {
                for (T item : unselected) {
                    unselectItem(item);
                }
            }
        }
    }

    public boolean isMultiSelectEnabled() {
        return this.multiSelect;
    }

    /**
     * Attach this fragment to outer-provided view. View must be LinearLayout (depend on concept of
     * child/parent)
     *
     * @param view view to attach to
     */
    @Override
    public void detachView(View view) {
        // Any other view type throws IllegalArgumentException before any field changes.
        if (!(view instanceof LinearLayout)) {
            throw new IllegalArgumentException("ListView fragment can be bind only to LinearLayout!");
        }

        this.container = (LinearLayout) view;
        this.container.setTag(this);

        if (headerEnabled) {
            // Inflated with attachToRoot false, so the view is not added here; updateFooter adds
            // it when the list is empty.
            emptyView = LayoutInflater.from(this.container.getContext())
                    .inflate(headerLayoutRes, container, false);
        }

        if (footerEnabled) {
            footerView = LayoutInflater.from(this.container.getContext())
                    .inflate(footerLayoutRes, container, false);

            ImageView icon = footerView.findViewById(ResourceIds15.footer_icon);
            if (scrollFixEnabled) {
                ViewUtils.startAnimation(icon);
            } else {
                // The animation is posted to the icon's queue instead of starting during
                // inflation.
                scrollFooterIntoView();
            }
        }

        @SuppressWarnings("unchecked") final int childCount = this.container.getChildCount();
        // Each existing child's tag must be null or an ExpandableItemHolder, since any other tag
        // makes the cast throw ClassCastException; tagged children become entries, so the layout
        // may arrive already filled.
        for (int i = 0; i < childCount; i++) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            ExpandableItemHolder<T> e = (ExpandableItemHolder<T>) this.container.getChildAt(i).getTag();
            if (e != null) {
                items.add(e);
            }
        }

        // show the footer or the empty view when there are no items
        if (footerEnabled) {
            // When children were adopted above, updateFooter returns at once and leaves the
            // container untouched.
            updateFooter(true);
        } else {
            refreshEmptyState();
        }
    }

    /**
     * Releases this fragment once.
     */
    @Override
    public final void notifyChanged() {
        // Later calls do nothing, so listeners are cleared and views removed only the first time.
        if (!released) {
            reset();
            released = true;
        }
    }

    /**
     * Runs the footer icon handling once the icon is processed by its message queue.
     */
    public final void scrollFooterIntoView() {
        // Needs footerView to exist, that is footerEnabled set before detachView.
        final View icon = footerView.findViewById(ResourceIds15.footer_icon);
        // Posting runs the animation on the icon's message queue after the current work completes.
        icon.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils.startAnimation((ImageView) icon);
            }
        });
    }

    public void reset() {
        // clear runs first and needs the container, so reset requires detachView to have been
        // called.
        clear();

        this.onItemClickListener = null;
        this.onItemLongClickListener = null;
        this.onItemBindListener = null;
        this.onDataChangedListener = null;
    }

    public final void refreshEmptyState() {
        updateFooter(false);
    }

    /**
     * Update footer view or empty view (if footer view is not defined) when there are no items.
     *
     * @param footerOrView if true footer view is preferred, empty view otherwise
     */
    public void updateFooter(boolean footerOrView) {
        // getSelectedCount returns the number of entries, selected or not, so any entry at all
        // stops the footer or empty view from replacing the list.
        boolean selected = getSelectedCount() > 0;
        if (selected) {
            return;
        }

        // Removes every child before adding the single placeholder view.
        container.removeAllViews();
        // Example: with footerOrView true and no footer inflated, emptyView is used instead; with
        // false the footer is never used.
        if (footerOrView) {
            if (footerView != null) {
                container.addView(footerView);
                if (!scrollFixEnabled) {
                    scrollFooterIntoView();
                }
            } else if (emptyView != null) {
                container.addView(emptyView);
            }
        } else if (emptyView != null) {
            container.addView(emptyView);
        }
    }

    /**
     * Drains pending entries of the given fragment.
     *
     * @param listFragment on which to call drain method
     */
    public static void drainPending(SelectableListFragment listFragment) {
        listFragment.flushPending();
    }

    public final void flushPending() {
        // Trace with 25 queued holders: passes bind 10, 10 and 5, each reposting while the queue
        // is non-empty; if savedScrollOffset is positive, one more pass finds the queue empty and
        // applies the scroll.
        if (!pendingQueue.isEmpty()) {
            List<Refreshable3<T>> batch = new LinkedList<>();
            pendingQueue.drainTo(batch, BATCH_SIZE);

            for (Refreshable3<T> item : batch) {
                item.refresh();
            }

            // Reposting while an offset is pending keeps the loop going until the else branch
            // below can scroll.
            if (!pendingQueue.isEmpty() || savedScrollOffset > 0) {
                MainThreadExecutor.getInstance().postDelayed(new Task() {
                    @Override
                    public void run() {
                        SelectableListFragment.drainPending(SelectableListFragment.this);
                    }
                }, BATCH_DELAY);
            }
        } else if (savedScrollOffset != 0) {
            // Reached only once the queue is empty, after all queued holders have been bound.
            scrollTo(savedScrollOffset);
            savedScrollOffset = 0;
        }
    }

    public void enqueue(Refreshable3<T> item) {
        // With batching off every holder binds at once; with it on, only while boundCount is below
        // BATCH_SIZE.
        if (!batchEnabled || boundCount < BATCH_SIZE) {
            item.refresh();
            boundCount++;
        } else {
            pendingQueue.add(item);
        }

        if (batchEnabled) {
            // Example: enqueues at times 1000, 1010 and 1060 schedule drains at 1000 and 1060 but
            // not at 1010, since only 10 have passed; holders queued in between rely on
            // flushPending reposting itself.
            long now = ComponentLocator.getComponent(AndroidVersion.class).getCurrentTime();

            if (now - lastBatchTime >= BATCH_DELAY) {
                lastBatchTime = now;
                MainThreadExecutor.getInstance().postDelayed(new Task() {
                    @Override
                    public void run() {
                        SelectableListFragment.drainPending(SelectableListFragment.this);
                    }
                }, BATCH_DELAY);
            }
        }
    }

    @Override
    public void setLimit(int layoutRes) {
        // Read only by detachView when inflating emptyView, so it must be set before that call.
        this.headerLayoutRes = layoutRes;
    }

    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.onAction();
        }
    }

    @KeepForTests
    @SuppressWarnings("unchecked")
    public static Object getItemFromView(View view) {
        // A null tag or any tag that is not a holder yields null.
        Object holder = view.getTag();
        if (holder instanceof ExpandableItemHolder) {
            return ((ExpandableItemHolder) holder).getItem();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        // The event is published before the tag is read, even for items that turn out not to be
        // selectable.
        EventBus3.executeWithParams(ViewEvents.viewClickedEvent, view);
        // The view's tag must be an ExpandableItemHolder; with a null tag the getItem call throws.
        ExpandableItemHolder<T> container = (ExpandableItemHolder<T>) view.getTag();
        T item = container.getItem();
        if (item != null && isSelectable(item)) {
            handleItemClick(view, item);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // When disabled nothing runs, yet the method still returns true below, consuming the long
        // press.
        if (longClickEnabled) {
            EventBus3.executeWithParams(ViewEvents.viewClickedLongEvent, view);
            ExpandableItemHolder<T> container = (ExpandableItemHolder<T>) view.getTag();
            T item = container.getItem();
            if (item != null && isSelectable(item)) {
                // The visitor runs before the selection changes, so it sees the previous state.
                if (onItemLongClickListener != null) {
                    onItemLongClickListener.visit(item);
                }
                handleItemClick(view, item);
            }
        }
        return true;
    }

    public final void handleItemClick(View clickedView, T item) {
        // preset and refresh (unselect items) if single select mode is used
        if (!multiSelect) {
            // Other entries are found by comparing each holder with the clicked view's tag by
            // identity.
            for (ExpandableItemHolder<T> e : items) {
                if (e != clickedView.getTag()) {
                    setEntrySelected(e, false);
                }
            }
        }

        // new value is simply negation of current value unless select on tap is used
        if (selectOnTap) {
            // With selectOnTap the view is only marked selected and rebound; the holder's state is
            // not changed here.
            clickedView.setSelected(true);
            dispatchBind(item, clickedView);
        } else {
            // The toggle reads the view's selected flag, not the holder's, and applies it through
            // setEntrySelected.
            setViewSelected(clickedView, !clickedView.isSelected());
        }

        // dispatch
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(item);
        }
    }

    public abstract boolean isSelectable(T item);

    public abstract int getItemViewType(T item);

    public abstract int getItemId(T item);

    public void setSelectOnTap(boolean selectOnTap) {
        this.selectOnTap = selectOnTap;
    }

    public final void setViewSelected(View view, boolean selected) {
        ExpandableItemHolder<T> holder = (ExpandableItemHolder<T>) view.getTag();
        setEntrySelected(holder, selected);
    }

    public final void setEntrySelected(ExpandableItemHolder<T> holder, boolean selected) {
        // skip if selected already
        if (holder.isSelected() == selected) {
            return;
        }

        // return if not selectable type
        if (!isSelectable(holder.getItem())) {
            return;
        }

        // in single select mode the state is set directly, in multi select mode it depends on how
        // many items are already selected
        if (!isMultiSelectEnabled()) {
            holder.setSelectedState(selected, true);
        } else {
            // getItemCount counts selected holders, so the branch depends on how many are selected
            // before this change. Example: with one already selected, selecting another first
            // collapses the holders of the selected item, then sets the state with false as the
            // second argument.
            int items = getItemCount();
            switch (items) {
                case 0:
                    holder.setSelectedState(selected, true);
                    break;

                case 1:
                    // still selected items (single)
                    List<T> unselectedItems = getItemsAsLinkedList();
                    for (T unselected : unselectedItems) {
                        unselectItem(unselected);
                    }
                    holder.setSelectedState(selected, false);
                    break;

                default:
                    holder.setSelectedState(selected, false);
                    break;
            }
        }
    }

    public void dispatchBind(T item, View view) {
        if (onItemBindListener != null) {
            onItemBindListener.bindItem(item, view);
        }
    }

    public void dispatchEntityEvent(T resource, View view, ConversionDirection direction) {
        // getItemEditor may return null, in which case the event is dropped.
        ItemEditor<T> editor = getItemEditor();
        if (editor != null) {
            editor.edit(resource, view, direction);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // controling header visibility = whether header is enabled
        headerEnabled = visible;
    }

    @Override
    public void setEditMode(boolean visible) {
        // controling footer visibility = whether footer is enabled
        footerEnabled = visible;
    }

    @Override
    public void addLoadListener(EnumBundle<FieldId> arguments) {
        // Without a container nothing is restored and savedScrollOffset keeps its previous value.
        if (getContainer() == null) {
            return;
        }
        savedScrollOffset = arguments.getInt(FieldId.LIST_SCROLL_OFFSET);

        // With batching on and items still queued or none added yet, flushPending applies the
        // offset once the queue is empty.
        if (!batchEnabled || (pendingQueue.isEmpty() && !items.isEmpty())) {
            scrollTo(savedScrollOffset);
            savedScrollOffset = 0;
        }
    }

    @Override
    public void setOnRefresh(EnumKeyedBuilder<FieldId> outState) {
        if (getContainer() == null) {
            return;
        }
        // Paired with addLoadListener, which reads the same LIST_SCROLL_OFFSET key back; nothing
        // is saved when no ScrollView is found.
        ScrollView scrollView = VerticalScrollView.findScrollView(getContainer());
        if (scrollView != null) {
            outState.putInt(FieldId.LIST_SCROLL_OFFSET, scrollView.getScrollY());
        }
    }

    public final void scrollTo(int offset) {
        // Does nothing when findScrollView returns null; otherwise the scroll is posted to the
        // container, and the runnable keeps its own copy of offset, so later changes to
        // savedScrollOffset do not affect it.
        ScrollView sv = VerticalScrollView.findScrollView(getContainer());

        if (sv != null) {
            getContainer().post(new Runnable() {
                @Override
                public void run() {
                    sv.scrollTo(sv.getScrollX(), offset);
                }
            });
        }
    }

    public LinearLayout getContainer() {
        return container;
    }

    @Override
    public void setActionCallback(ActionCallback onDataChangedListener) {
        this.onDataChangedListener = onDataChangedListener;
    }

    @Override
    public void setItemVisitor(ItemVisitor<T> onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public void setItemBinder(ItemBinder<T> onItemBindListener) {
        this.onItemBindListener = onItemBindListener;
    }

    @Override
    public void setItemClickListener(ItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Check whether fragment contains given item.
     *
     * @param item item to check
     * @return true if fragment contains item, false otherwise
     */
    @Override
    public boolean containsItem(T item) {
        // Uses the stored item's equals and skips entries holding null, so a null argument is not
        // found.
        for (ExpandableItemHolder<T> e : items) {
            T existing = e.getItem();
            if (existing != null && existing.equals(item)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addAll(Iterable<T> items) {
        // clear all
        clear();
        // Each item goes through addItem, so duplicates within the iterable are dropped unless
        // allowDuplicates is set.
        for (T item : items) {
            addItem(item);
        }
    }

    @Override
    public void addItem(T item) {
        // Adds the item as a new entry, with false as the holder's multiple flag.
        setItemSelected(item, false);
    }

    @Override
    public void removeItem(T item) {
        // Deselects the first entry equal to item; the entry stays in the list.
        setItemSelected2(item, false);
    }

    @Override
    public void updateItem(T item) {
        // Selects the first entry equal to item.
        setItemSelected2(item, true);
    }

    @Override
    public void updateItemView(T item) {
        for (ExpandableItemHolder<T> e : items) {
            T existing = e.getItem();
            if (existing != null && existing.equals(item)) {
                // The given instance replaces the stored equal one, then the view is redrawn from
                // it through the editor; only the first match is updated.
                e.setItem(item);
                View view = e.getCurrentView();
                if (view != null && getItemEditor() != null) {
                    getItemEditor().edit(item, view, ConversionDirection.EntityToView);
                }
                break;
            }
        }
    }

    @Override
    public void insertItem(T item) {
        ExpandableItemHolder<T> holder = null;
        for (ExpandableItemHolder<T> e : items) {
            T existing = e.getItem();
            if (existing != null && existing.equals(item)) {
                holder = e;
                break;
            }
        }

        // remove the matching entry and refresh the empty state
        if (holder != null) {
            removeEntry(holder);
        }
        // Runs even when nothing matched; it shows the empty view only if no entries remain.
        refreshEmptyState();
    }

    public final void setItemSelected2(T item, boolean selection) {
        // Non-selectable items are ignored before any search.
        if (!isSelectable(item)) {
            return;
        }

        for (ExpandableItemHolder<T> holder : items) {
            T existing = holder.getItem();
            if (existing != null && existing.equals(item)) {
                setEntrySelected(holder, selection);
                // Stops at the first match, unlike unselectItem, which visits every equal entry.
                return;
            }
        }
    }

    /**
     * Add new item unless it is already present and duplicates are not allowed.
     *
     * @param item     to check and add
     * @param multiple passed to the created item holder
     */
    @Override
    public void setItemSelected(T item, boolean multiple) {
        // A duplicate with allowDuplicates off is dropped silently, with no data-changed
        // notification.
        if (allowDuplicates || !containsItem(item)) {
            int type = getItemViewType(item);
            int id = getItemId(item);

            int layout = itemLayoutRes;
            ExpandableItemHolder<T> holder = new ExpandableItemHolder<>(this, type, id, layout, item,
                    multiple);
            items.add(holder);
            // Added to items before enqueue binds or queues it, so lookups find it even while its
            // binding is pending.
            enqueue(holder);
            notifyDataChanged();
        }
    }

    @Override
    public void clear() {
        items.clear();
        pendingQueue.clear();
        // Queued holders are discarded unbound; boundCount and lastBatchTime keep their values.
        container.removeAllViews();
        refreshEmptyState();
    }

    public final void removeEntry(ExpandableItemHolder<T> holder) {
        // Does not refresh the empty state; insertItem and attachView call refreshEmptyState
        // afterwards.
        holder.detach();
        items.remove(holder);
        notifyDataChanged();
    }

    @Override
    public LinkedList<T> getItems() {
        // All non-null items in entry order, selected or not.
        LinkedList<T> itemList = new LinkedList<>();
        for (ExpandableItemHolder<T> holder : items) {
            T item = holder.getItem();
            if (item != null) {
                itemList.add(item);
            }
        }
        return itemList;
    }

    @Override
    public LinkedList<T> getItemsAsLinkedList() {
        LinkedList<T> itemList = new LinkedList<>();
        for (ExpandableItemHolder<T> holder : items) {
            T item = holder.getItem();
            // Only selected entries with a non-null item are returned.
            if (holder.isSelected() && item != null) {
                itemList.add(holder.getItem());
            }
        }
        return itemList;
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayoutRes = itemLayout;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Counts selected holders, including any whose item is null.
        for (ExpandableItemHolder<T> holder : items) {
            if (holder.isSelected()) {
                count++;
            }
        }
        return count;
    }

    public int getSelectedCount() {
        // The total number of entries, selected or not; updateFooter uses it as its emptiness
        // test.
        return items.size();
    }

    /**
     * Returns the secondary state of the entry bound to the given view.
     *
     * @param view view
     * @return false if no entry is bound to the view
     */
    @Override
    public boolean hasView(View view) {
        // Compares by identity with each entry's current view and returns the first match's
        // secondary state.
        boolean added = false;
        for (ExpandableItemHolder<T> e : items) {
            View entry = e.getCurrentView();
            if (entry == view) {
                added = e.isSecondaryShown();
                break;
            }
        }

        return added;
    }

    @Override
    public boolean isEmpty() {
        // Answers false whatever entries are held.
        return false;
    }

    /**
     * Collapses the entries holding the given item.
     */
    public void unselectItem(T item) {
        // Every equal entry is collapsed, not only the first.
        for (ExpandableItemHolder<T> holder : items) {
            T existing = holder.getItem();
            if (existing != null && existing.equals(item)) {
                holder.collapse();
            }
        }
    }

    public void deselectAll(List<T> items) {
        for (T item : items) {
            // Each item deselects only its first equal entry.
            setItemSelected2(item, false);
        }
    }

    /**
     * Sets the selection state of all entries.
     */
    @Override
    public void setReadOnly(boolean readOnly) {
        // Each entry goes through setEntrySelected, so non-selectable ones are skipped and in
        // multi-select mode the count-based branch is chosen afresh for each entry as earlier ones
        // change.
        for (ExpandableItemHolder<T> holder : items) {
            setEntrySelected(holder, readOnly);
        }
    }

    @Override
    public void setConversionDirection(ConversionDirection direction) {
        for (ExpandableItemHolder<T> holder : items) {
            View view = holder.getCurrentView();
            T item = holder.getItem();
            if (item != null) {
                // getItemEditor is not null-checked here, so an editor must exist whenever any
                // entry holds an item; the view passed is whatever getCurrentView returns, which
                // may be null.
                getItemEditor().edit(item, view, direction);
            }
        }
    }

    @Override
    public void attachView(View view) {
        ExpandableItemHolder<T> toRemove = null;
        for (ExpandableItemHolder<T> e : items) {
            // Matches by identity with each entry's current view; an unknown view only refreshes
            // the empty state.
            if (e.getCurrentView() == view) {
                toRemove = e;
                break;
            }
        }
        if (toRemove != null) {
            removeEntry(toRemove);
        }
        refreshEmptyState();
    }
}
