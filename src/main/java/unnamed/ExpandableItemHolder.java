package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * One entry of a {@link SelectableListFragment}: the item, its row view in the list's container
 * (tagged with this holder) and its selected and expanded state. The row is inflated on the first
 * refresh, which the list runs at once or in batches.
 */
public class ExpandableItemHolder<T> implements Refreshable3<T> {
    public final SelectableListFragment<T> list;
    public final int type;
    public final int id;
    public final int layoutRes;
    public T item;
    public View currentView;
    public boolean selected;
    /** The expanded (secondary) state: shown only while selected with expanding allowed. */
    public boolean secondaryShown;

    public ExpandableItemHolder(SelectableListFragment<T> list, int type, int id, int layoutRes, T item,
                                boolean selected) {
        this.list = list;
        this.type = type;
        this.id = id;
        this.layoutRes = layoutRes;
        this.item = item;
        this.selected = selected;
    }

    @Override
    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    /**
     * The row view, null until the first refresh.
     */
    public View getCurrentView() {
        return currentView;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSecondaryShown() {
        return secondaryShown;
    }

    /**
     * Sets the selection; a selected entry is expanded only when expand is true (single
     * selection), several selected entries stay collapsed.
     */
    public void setSelectedState(boolean selected, boolean expand) {
        this.selected = selected;
        this.secondaryShown = selected && expand;
        updateState();
    }

    public void collapse() {
        secondaryShown = false;
        updateState();
    }

    /**
     * Inflates the row into the list's container on the first call, then binds the item to it.
     */
    @Override
    public void refresh() {
        LinearLayout container = list.getContainer();
        if (currentView == null) {
            if (container == null) {
                return;
            }
            // The empty view and the footer stand only in an empty list.
            if (list.emptyView != null) {
                container.removeView(list.emptyView);
            }
            if (list.footerView != null) {
                container.removeView(list.footerView);
            }
            currentView = LayoutInflater.from(container.getContext()).inflate(layoutRes, container, false);
            if (id != 0) {
                currentView.setId(id);
            }
            currentView.setTag(this);
            currentView.setOnClickListener(list);
            currentView.setOnLongClickListener(list);
            container.addView(currentView);
        }
        list.dispatchBind(item, currentView);
        list.dispatchEntityEvent(item, currentView, EntityListAdapter.ConversionDirection.EntityToView);
        updateState();
    }

    /**
     * Removes the row from the container.
     */
    public void detach() {
        if (currentView != null && currentView.getParent() == list.getContainer() && list.getContainer() != null) {
            list.getContainer().removeView(currentView);
        }
        currentView = null;
    }

    public final void updateState() {
        if (currentView != null) {
            currentView.setSelected(selected);
            currentView.setActivated(secondaryShown);
        }
    }
}
