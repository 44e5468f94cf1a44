/*
 * Lifecycle observer contract whose onResult receives the owner and the lifecycle event it went
 * through, both declared non-null.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

public interface ResultListener7 extends LifecycleObserver {
  void onResult(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event);
}
