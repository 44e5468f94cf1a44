package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView adapter for lists of items that can be clicked.
 *
 * @param <T> type of items that are inside RecyclerView
 */
public abstract class BaseListAdapter2<T> extends RecyclerView.Adapter<BaseListAdapter2.ItemViewHolder> {

    public List<T> items = new ArrayList<>();
    public ItemClickListener<T> clickListener;

    public void setItems(final List<T> newItems) {
        // The old contents are copied first because the field is about to point at the new list.
        // The new list is stored by reference, so later changes to it reach the adapter.
        List<T> oldItems = new ArrayList<>(items);
        this.items = newItems;
        onItemsChanged(oldItems, newItems);
    }

    public void onItemsChanged(final List<T> oldItems, final List<T> updatedItems) {
        // Refreshes every row by default; subclasses can compare oldItems and updatedItems for
        // finer updates.
        notifyDataSetChanged();
    }

    public void addItems(int pos, List<T> items) {
        // Inserts into the stored list, which must therefore be mutable.
        this.items.addAll(pos, items);
        notifyItemRangeInserted(pos, items.size());
    }

    public List<T> getItems() {
        return items;
    }

    public abstract int getLayoutId();

    /**
     * Method with default implementation, which inflates layout id for the view holders
     *
     * @param parent view which can provide LayoutInflater for inflating layout
     * @return created view for view holder
     */
    public View inflateItemView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    /**
     * Default implementation of creating concrete item view holders is returning an instance of ItemViewHolder.
     * Subclass may create any custom implementation of ItemViewHolder with additional data which can be used in binder.
     *
     * @param view Returned view from {@link #inflateItemView(ViewGroup)}
     * @return ViewHolder which will be bound to items
     */
    public ItemViewHolder<T> createViewHolder(View view) {
        return new ItemViewHolder<>(view);
    }

    /**
     * Default implementation of binding is for default implemented view holders.
     * However! this method supports generic type of ViewHolder so for custom view holders
     * from {@link #createViewHolder(View)} you should override binder method.
     *
     * @param b1 ViewHolder created from {@link #createViewHolder(View)}
     * @param position view position
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(ItemViewHolder b1, int position) {
        @SuppressWarnings("unchecked")
        ItemViewHolder<T> b2 = b1;
        bindItem(b2, items.get(position));
    }

    /**
     * Default binding method, which supports default view holder.
     *
     * {@link ItemViewHolder}
     *
     * @param b1 ItemViewHolder which was created with {@link #createViewHolder(View)}
     * @param item item for specific position in adapter
     */
    public void bindItem(ItemViewHolder<T> b1, T item) {
        b1.item = item;
    }

    @Override
    public ItemViewHolder<T> onCreateViewHolder(ViewGroup parent, int type) {
        View view = inflateItemView(parent);
        ItemViewHolder<T> b1 = createViewHolder(view);
        // The listener is attached only when a holder is created. A listener set later reaches
        // only holders created afterwards.
        b1.bindClickListener(clickListener);
        return b1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setClickListener(ItemClickListener<T> listener) {
        clickListener = listener;
    }

    public ItemClickListener<T> getClickListener() {
        return clickListener;
    }

    /**
     * Listener notified when an item view is clicked; it receives the id of the
     * clicked view and the item bound to its view holder.
     *
     * @param <T> type of items that are inside RecyclerView
     */
    public interface ItemClickListener<T> {
        void onItemClick(int viewId, T item);
    }

    /**
     * Default implementation of ViewHolder for {@link BaseListAdapter2}
     *
     * This default implementation contains item to which view holder is bounded.
     *
     * @param <T> type of items that are inside RecyclerView
     */
    public static class ItemViewHolder<T> extends RecyclerView.ViewHolder {

        public T item;

        public ItemViewHolder(View view) {
            super(view);
        }

        public T getItem() {
            return item;
        }

        public void bindClickListener(final ItemClickListener<T> listener) {
            // With no listener, the item view gets no click handler at all.
            if (listener != null) {
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Reads item at click time, so it reports the item currently bound to this
                        // holder.
                        listener.onItemClick(v.getId(), item);
                    }

                    @Override
                    public void onClick(View v) {
                        // Clicks go through ClickGuardKt rather than straight to
                        // onDebouncedClick.
                        ClickGuardKt.onClick(this, v);
                    }
                });
            }
        }
    }
}
