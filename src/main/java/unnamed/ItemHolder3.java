/*
 * A RecyclerView row holder that shows a GroupItem's title. Taps and long presses are turned into
 * adapter positions and passed to an OnItemActionListener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ItemHolder3 extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final TextView label;
    public OnItemActionListener listener;

    public ItemHolder3(View view, OnItemActionListener onItemActionListener) {
        super(view);
        this.label = (TextView) view.findViewById(ResourceIds15.label);
        this.listener = onItemActionListener;
        // Click handlers are attached only when a listener exists, so onClick and onLongClick
        // never call a null listener.
        if (onItemActionListener != null) {
            view.setOnClickListener(this);
            view.setOnLongClickListener(this);
        }
    }

    /**
     * Inflated with attachToRoot false, because RecyclerView attaches the row itself.
     */
    public static ItemHolder3 inflate2(ViewGroup viewGroup, OnItemActionListener onItemActionListener) {
        return new ItemHolder3(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.listItem,
                viewGroup, false), onItemActionListener);
    }

    public void bind(GroupItem groupItem) {
        this.label.setText(groupItem.getTitle());
        LocaleUtils.refreshView(this.itemView);
    }

    @Override
    public void onClick(View view) {
        int j = getAdapterPosition();
        // -1 means the holder has no adapter position at the moment; such taps are dropped.
        if (-1 != j) {
            this.listener.onItemClick(j);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int j = getAdapterPosition();
        if (-1 != j) {
            this.listener.onItemLongClick(j);
        }
        // Returns true even when the position is -1, so the long press is always consumed.
        return true;
    }

    public interface OnItemActionListener {
        void onItemClick(int i);

        void onItemLongClick(int i);
    }
}
