package com.quanorix.uiframework.pages;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;


/**
 * Convenient class for loading UI on the background.
 * The only difference from PageComponent is that inflation of the layout is performed on the BG thread.
 */
public class AsyncPageComponent extends PageComponent {
    public AsyncPageComponent(@NonNull Context context) {
        super(context);
    }

    public AsyncPageComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AsyncPageComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The super constructor calls this method. Leaving it empty stops synchronous inflation, so
     * the page shows nothing until loadLayoutAsync is called.
     */
    @Override
    public void inflateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Postpone inflation till async inflation is complete.
    }

    /**
     * Inflates getLayout() off the main thread with this view as parent. The inflater's callback
     * runs on the main thread, where the view is added.
     */
    public void loadLayoutAsync(LifecycleOwner lifecycleOwner) {
        final AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(getContext());
        asyncLayoutInflater.inflate(getLayout(),
                this,
                (view, resId, parent) -> onViewInflated(lifecycleOwner, view, resId, parent));
    }

    private void onViewInflated(LifecycleOwner lifecycleOwner, View view, int resId, ViewGroup parent) {
        // The lifecycle owner is attached only after the view is added. It binds with getId(),
        // which must be non-zero or binding only logs an error.
        if (parent != null) {
            parent.addView(view);
            attachLifecycleOwner(lifecycleOwner);
        }
    }
}
