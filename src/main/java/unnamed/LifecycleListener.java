/*
 * Declares one callback per lifecycle event (create, start, resume, pause, stop, destroy), each
 * given the LifecycleOwner, on top of the AndroidX LifecycleObserver marker interface.
 */
package unnamed;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public interface LifecycleListener extends LifecycleObserver {
    void onCreate(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
