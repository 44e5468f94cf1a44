/*
 * Success continuation for a Play services Task that ignores the preceding task's Void result and
 * returns the Firebase Remote Config activate() task, so activation runs only after the earlier
 * task succeeds.
 */
package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class VoidInputAdapter implements SuccessContinuation {
    public final FirebaseRemoteConfig source;

    public VoidInputAdapter(FirebaseRemoteConfig source) {
        this.source = source;
    }

    public static SuccessContinuation create(FirebaseRemoteConfig source) {
        return new VoidInputAdapter(source);
    }

    @Override
    public Task then(Object result) throws Exception {
        // The cast only checks the type; null passes, while a non-Void result throws
        // ClassCastException before activate is called.
        Void unused = (Void) result;
        return this.source.activate();
    }
}
