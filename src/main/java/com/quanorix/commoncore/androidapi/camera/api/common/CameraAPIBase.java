package com.quanorix.commoncore.androidapi.camera.api.common;

import android.content.Context;
import android.view.Surface;

import androidx.annotation.NonNull;

import unnamed.FeatureController;
import unnamed.OrientationListener;

/**
 * Keeps the last rotation reported by OrientationListener, and subclasses read it when they
 * capture.
 */
public abstract class CameraAPIBase implements FeatureController, OrientationListener.Callback {
    /**
     * Stays ROTATION_0 until the listener reports.
     */
    public int rotation = Surface.ROTATION_0;
    public OrientationListener orientationListener;
    @NonNull
    public Context context;

    public CameraAPIBase(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    @NonNull
    public Context getContext() {
        return context;
    }

    public final int getRotation() {
        return rotation;
    }

    /**
     * A new listener is created on every call, and stopListening stops only the most recent one.
     */
    public final void startListening() {
        orientationListener = new OrientationListener(context, this);
        orientationListener.start();
    }

    /**
     * Requires startListening to have run first.
     */
    public final void stopListening() {
        orientationListener.stop();
    }
}
