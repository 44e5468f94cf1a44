package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import java.util.ArrayList;
import java.util.List;

/**
 * A selector over a list of items: tapping its view opens the list ({@link TextItemList}), and the
 * chosen item becomes the selected one and is reported to the listener with its position.
 *
 * @param <T> type of the items
 */
public class BaseListItem<T> implements View.OnClickListener {

    public List<T> items = new ArrayList<>();

    /**
     * Null until an item is chosen or set.
     */
    public T selectedItem;

    public int viewId = View.NO_ID;

    /**
     * Title of the opened list; 0 for none.
     */
    @StringRes
    public int hintRes;

    public SelectionListener<T> listener;

    @Override
    public void onClick(View view) {
        onViewClick(view);
    }

    /**
     * Reports the click of the selector's view to the click event listeners.
     */
    public void onViewClick(View view) {
        EventBus3.executeWithParams(ViewEvents.viewClickedEvent, view);
    }

    /**
     * Opens the list of items under the given view.
     */
    public void handleClick(TextView anchor) {
        new TextItemList<>(this).show(anchor.getContext());
    }

    /**
     * Makes the item the selected one.
     */
    public void bindItem(T item) {
        selectedItem = item;
    }

    /**
     * Fills one row of the opened list; the selected item's row is marked selected.
     */
    public void bindItem(T item, View bottomSeparator, TextItemList.ItemHolder holder) {
        holder.textView.setText(String.valueOf(item));
        holder.row.setSelected(item != null && item.equals(selectedItem));
    }

    /**
     * Called when the user picks the item at the position in the opened list.
     */
    public void onItemChosen(int position, T item) {
        bindItem(item);
        if (listener != null) {
            listener.onSelect(position, item);
        }
    }

    public boolean isChecked() {
        return selectedItem != null;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself.
     */
    public void setItems(List<T> items) {
        this.items = items;
    }

    public T getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(T item) {
        bindItem(item);
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public void setHintRes(@StringRes int hintRes) {
        this.hintRes = hintRes;
    }

    public void setListener(SelectionListener<T> listener) {
        this.listener = listener;
    }
}
