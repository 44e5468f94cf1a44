/*
 * Callback that receives a lifecycle owner, the lifecycle event, a flag and a MethodCallsLogger;
 * it is restricted to the library group.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;
import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ResultListener5 {

    void onResult(LifecycleOwner source, Lifecycle.Event event, boolean f, MethodCallsLogger result);
}
