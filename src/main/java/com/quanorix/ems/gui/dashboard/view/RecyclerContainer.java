/*
 * Turns the list's scroll state into a two-valued signal for a scroll listener: 0 when the first
 * item is fully visible, 100 otherwise. The value is sent only when the scroll state changes, not
 * on each scrolled pixel.
 */
package com.quanorix.ems.gui.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.IntCallback;
import unnamed.VerticalScrollSource;

public class RecyclerContainer extends RecyclerView implements VerticalScrollSource {

    public RecyclerContainer(Context context) {
        super(context);
    }

    public RecyclerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setVerticalScrollListener(IntCallback listener) {
        // A null listener adds nothing, and each non-null call adds another scroll listener rather
        // than replacing an earlier one.
        if (listener != null) {
            addOnScrollListener(new OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // With a layout manager of neither kind the position stays 0, so the listener
                    // is told 0.
                    int verticalOffset = 0;

                    if (getLayoutManager() instanceof LinearLayoutManager) {
                        verticalOffset = ((LinearLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    } else if (getLayoutManager() instanceof GridLayoutManager) {
                        verticalOffset = ((GridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                    }
                    // Position 0 means the top item is fully shown; position 3, or -1 when no item
                    // is fully visible, reports 100.
                    if (verticalOffset == 0) {
                        listener.accept(0);
                    } else {
                        listener.accept(100);
                    }
                }
            });
        }
    }
}
