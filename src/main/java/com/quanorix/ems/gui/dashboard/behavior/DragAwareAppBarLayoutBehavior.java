/*
 * Lets the app bar be dragged only when the layout around it allows it. Each intercepted touch
 * recomputes dragEnabled, and the drag callback set in the constructor reads that flag.
 */
package com.quanorix.ems.gui.dashboard.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

import unnamed.CollectionUtils;

public class DragAwareAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public boolean dragEnabled = true;

    public DragAwareAppBarLayoutBehavior() {
        // Passes no context or attributes, but the drag callback is still installed by the other
        // constructor.
        this(null, null);
    }

    public DragAwareAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return isDragAllowed(DragAwareAppBarLayoutBehavior.this);
            }
        });
    }

    public static boolean isDragAllowed(DragAwareAppBarLayoutBehavior appBarLayoutBehavior) {
        return appBarLayoutBehavior.dragEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        List<View> dependencies = parent.getDependencies(child);
        if (!CollectionUtils.isNullOrEmpty(dependencies)) {
            View dependency = dependencies.get(0);
            // Drag stays allowed while the parent's bottom lies above the first dependency's
            // bottom, or the parent's top lies below the app bar's top; with no dependencies the
            // previous value, initially true, is kept.
            dragEnabled = parent.getBottom() < dependency.getBottom()
                    || parent.getTop() > child.getTop();
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }
}
