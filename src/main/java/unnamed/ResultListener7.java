package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

public interface ResultListener7 extends ResultListenerBase {
  /**
   * Both arguments are non-null; implementations may rely on that.
   */
  void onResult(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event);
}
