/*
 * Forwards the nested scroll view's vertical scroll position to an optional listener on each
 * scroll change.
 */
package com.quanorix.ems.gui.dashboard.view;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

import unnamed.IntCallback;
import unnamed.VerticalScrollSource;

public class ScrollContainer extends NestedScrollView implements VerticalScrollSource {

    public IntCallback verticalScrollListener;

    public ScrollContainer(Context context) {
        super(context);
    }

    public ScrollContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Reading the field once into a local keeps the null check and the call on the same
        // listener even if it is replaced in between.
        IntCallback scrollListener = verticalScrollListener;
        if (scrollListener != null) {
            // t is the new top scroll offset in pixels, 0 at the very top; the listener runs
            // before the superclass handles the change.
            scrollListener.accept(t);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void setVerticalScrollListener(IntCallback listener) {
        this.verticalScrollListener = listener;
    }
}
