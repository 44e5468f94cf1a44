/*
 * Runnable that brings a LifecycleCallback up to its LifecycleHost's current state by calling its
 * steps in order, passing the bundle saved under key to the first step.
 */
package unnamed;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public final class LifecycleCallbackStarter implements Runnable {
    public final LifecycleHost host;
    public final LifecycleCallback callback;
    public final String key;

    public LifecycleCallbackStarter(LifecycleHost lifecycleFragment, LifecycleCallback lifecycleCallback, String key) {
        this.host = lifecycleFragment;
        this.callback = lifecycleCallback;
        this.key = key;
    }

    @Override
    public final void run() {
        // The state is read again before each step. At state 3 the calls are f, j, then h, and
        // state 0 calls nothing. f gets null when the host has no saved state.
        if (LifecycleHost.getState(this.host) > 0) {
            this.callback.f(LifecycleHost.getSavedState(this.host) != null ? LifecycleHost.getSavedState(this.host).getBundle(this.key) : null);
        }
        if (LifecycleHost.getState(this.host) >= 2) {
            this.callback.j();
        }
        if (LifecycleHost.getState(this.host) >= 3) {
            this.callback.h();
        }
        if (LifecycleHost.getState(this.host) >= 4) {
            this.callback.k();
        }
        if (LifecycleHost.getState(this.host) >= 5) {
            this.callback.g();
        }
    }
}
