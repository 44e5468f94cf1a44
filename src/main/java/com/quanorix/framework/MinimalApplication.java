/*
 * Starts the app by initializing the shared component registry and then marking its init loader as
 * loaded.
 */
package com.quanorix.framework;

import android.app.Application;

import unnamed.AppComponentRegistry;

/**
 * Minimal application with the framework initialization.
 */
public class MinimalApplication extends Application {
    /**
     * Marks loading as finished, which AsyncActivity reads through isLoaded; subclasses may
     * override this.
     */
    public void initFramework() {
        AppComponentRegistry.getInstance().getInitLoader().setState(AppComponentRegistry.LoadState.LOADED);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The registry receives the application first, so initFramework runs on an initialized
        // registry.
        AppComponentRegistry.getInstance().initialize(this);
        initFramework();
    }
}
