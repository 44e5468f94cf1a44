/*
 * Keeps a RecyclerView and an optional empty-state view in step. setAdapter moves one shared data
 * observer from the old adapter to the new one, and each change the observer hears, plus each
 * setAdapter or setEmptyView call, recomputes which of the two views is shown.
 */
package com.quanorix.commongui.gui.controls.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerView extends RecyclerView {

    public View emptyView;

    /**
     * Handles full changes, inserts and removals, the adapter events that can change the item
     * count.
     */
    public final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updateEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyView();
        }
    };


    public BaseRecyclerView(Context context) {
        super(context);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering before the swap stops the replaced adapter from still driving this view's
        // visibility.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.dataObserver);
        }

        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.dataObserver);
        }

        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }


    // Shows the empty view instead of the list while the adapter has no items
    public void updateEmptyView() {
        // Nothing changes until both an empty view and an adapter are set; for example, 0 items
        // shows the empty view and hides the list, and 3 items does the reverse.
        if (this.emptyView != null && this.getAdapter() != null) {
            this.emptyView.setVisibility(this.getAdapter().getItemCount() == 0 ? View.VISIBLE : View.GONE);
            this.setVisibility(this.getAdapter().getItemCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
