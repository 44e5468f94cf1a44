/*
 * Adapter base that wires itself to a RecyclerView during construction. A click or long click on
 * an item smooth-scrolls to that position, then passes the view and item to the subclass's
 * bindItem.
 */
package unnamed;

import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Basic recycler view adapter for {@link GroupedItem}.
 */
public abstract class ItemListAdapter extends DeviceListAdapter2 {
    public ItemListAdapter(final RecyclerView recyclerView, final @LayoutRes int layoutId) {
        super(layoutId);

        setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position, GroupedItem item) {
                recyclerView.smoothScrollToPosition(position);
                bindItem(view, item);
            }

            @Override
            public void onItemLongClick(View view, int position, GroupedItem item) {
                recyclerView.smoothScrollToPosition(position);
                bindItem(view, item);
            }
        });

        // With no item animator set, adapter changes apply without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(this);
    }

    public abstract void bindItem(View rootView, GroupedItem item);
}
