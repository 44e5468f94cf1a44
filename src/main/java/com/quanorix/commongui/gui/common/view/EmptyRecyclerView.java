/*
 * Shows either this RecyclerView or a separate empty view, depending on whether the adapter has
 * any items. An observer is registered on whichever adapter is current, and it calls
 * updateEmptyState on full changes, insertions and removals. setAdapter and setEmptyView also call
 * updateEmptyState directly, so the two views swap as the item count crosses zero. For grid layout
 * managers the class also fills in grid animation parameters, so layout animations run from the
 * end of the list.
 */
package com.quanorix.commongui.gui.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyRecyclerView extends RecyclerView {
    public View emptyView;
    /**
     * Visibility given to whichever of the two views is hidden. 4 is View.INVISIBLE; passing 8
     * (View.GONE) makes the hidden view give up its space as well.
     */
    public int defaultInvisibleState = 4;
    /**
     * Registered in setAdapter on the current adapter only. Each overridden callback re-evaluates
     * the empty state.
     */
    public final RecyclerView.AdapterDataObserver adapterObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            EmptyRecyclerView.onAdapterChanged(EmptyRecyclerView.this);
        }

        @Override
        public void onChanged() {
            EmptyRecyclerView.onAdapterChanged(EmptyRecyclerView.this);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            EmptyRecyclerView.onAdapterChanged(EmptyRecyclerView.this);
        }
    };

    public static void onAdapterChanged(EmptyRecyclerView emptyRecyclerView) {
        emptyRecyclerView.updateEmptyState();
    }

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // For grid layouts the animation order is counted from the last item backwards.
    @Override
    public void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Existing parameters on the child are reused and overwritten; a new object is created
            // only the first time.
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
            }
            int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            int invertedIndex = (count - 1) - index;
            animationParams.count = count;
            animationParams.index = index;
            animationParams.columnsCount = columns;
            // Ceiling division: 7 items in 3 columns give 3 rows.
            animationParams.rowsCount = (count + columns - 1) / columns;
            // Example with count 7 and 3 columns: index 6 has inverted 0, giving column 2 and row
            // 2. Index 0 has inverted 6, giving column 2 and row 0.
            animationParams.column = (columns - 1) - (invertedIndex % columns);
            animationParams.row = (animationParams.rowsCount - 1) - (invertedIndex / columns);
            params.layoutAnimationParameters = animationParams;
            return;
        }
        super.attachLayoutAnimationParameters(child, params, index, count);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter oldAdapter = getAdapter();
        // The old adapter is detached first, so it stops calling back into this view after the
        // swap.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(this.adapterObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(this.adapterObserver);
        }
        // Also runs when the new adapter is null, but then it leaves both views unchanged.
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    /**
     * The new state is not applied until the next updateEmptyState, for example on the next
     * adapter change or setEmptyView call.
     */
    public void setDefaultInvisibleState(int state) {
        this.defaultInvisibleState = state;
    }

    public final void updateEmptyState() {
        boolean isEmpty;
        // Does nothing until both an empty view and an adapter are set.
        if (this.emptyView != null && getAdapter() != null) {
            boolean visibleEmptyView = false;
            if (getAdapter().getItemCount() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }
            View view = this.emptyView;
            if (isEmpty) {
                visibleEmptyView = true;
            }
            // With zero items the empty view becomes VISIBLE (0) and the list takes
            // defaultInvisibleState. With one or more items the two are swapped.
            view.setVisibility(visibleEmptyView ? 0 : this.defaultInvisibleState);
            int i = this.defaultInvisibleState;
            if (!isEmpty) {
                i = 0;
            }
            setVisibility(i);
        }
    }
}
