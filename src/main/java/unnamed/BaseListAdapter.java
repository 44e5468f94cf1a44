/*
 * Base RecyclerView adapter that serves item lookup and the row count from a replaceable list.
 * Subclasses bind the views, and each replacement through setItems notifies both RecyclerView and
 * an optional listener.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public interface OnDataChangedListener {
        void onDataChanged();
    }

    public interface Callback<T> {
        void onResult(T value);
    }

    public interface Consumer<T> {
        void accept(T v);
    }

    public List<T> items = new LinkedList<>();

    public BaseListAdapter() {
        new LinkedList<>();
    }

    public OnDataChangedListener dataChangedListener;

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Redraws every row, because no finer-grained change is known, and then tells the optional
     * listener.
     */
    public void notifyItemsChanged() {
        notifyDataSetChanged();
        if (null != dataChangedListener) {
            dataChangedListener.onDataChanged();
        }
    }

    public void setItems(final List<T> items) {
        this.items = items;
        new LinkedList<>();
        notifyItemsChanged();
    }
}
