/*
 * A ScrollView that never takes a gesture away from its children, yet consumes any touch that
 * reaches it directly. It also has a helper that walks up the view hierarchy to find the outermost
 * enclosing ScrollView.
 */
package com.quanorix.commongui.gui.controls.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent p) {
        int action = p.getAction();
        switch (action) {
            // 0 is ACTION_DOWN and 3 is ACTION_CANCEL. Passing them to the scroll handling lets it
            // see the gesture start and end, while returning false leaves move events with the
            // children.
            case 0:
                super.onTouchEvent(p);
                break;
            case 3:
                super.onTouchEvent(p);
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent p) {
        super.onTouchEvent(p);
        // Returning true keeps the rest of any gesture that reaches this view here.
        return true;
    }

    // Returns the outermost ScrollView in the parent chain, starting with the view itself.
    public static ScrollView findScrollView(View v) {
        ScrollView scrollView = null;
        // Each match overwrites the previous one, so the farthest one up wins. The result is null
        // when none is found.
        for (ViewParent p = (ViewParent) v; p != null; p = p.getParent()) {
            if (p instanceof ScrollView) {
                scrollView = (ScrollView) p;
            }
        }
        return scrollView;
    }
}
