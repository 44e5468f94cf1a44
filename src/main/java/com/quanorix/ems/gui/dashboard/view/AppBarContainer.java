/*
 * Reports the app bar's collapse offset to a single scroll listener as a positive distance.
 */
package com.quanorix.ems.gui.dashboard.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import unnamed.IntCallback;
import unnamed.VerticalScrollSource;

public class AppBarContainer extends AppBarLayout implements VerticalScrollSource {

    public IntCallback verticalScrollListener;

    public AppBarContainer(Context context) {
        this(context, null);
    }

    public AppBarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnOffsetChangedListener(this::onOffsetChanged);
    }

    private void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (verticalScrollListener != null) {
            // The offset is zero when fully expanded and negative as the bar collapses, so
            // negating it gives a growing scroll value, e.g. -120 becomes 120.
            verticalScrollListener.accept(-offset);
        }
    }

    @Override
    public void setVerticalScrollListener(IntCallback listener) {
        this.verticalScrollListener = listener;
    }
}
