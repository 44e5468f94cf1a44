package unnamed;

import android.view.ViewGroup;

/**
 * Helper class for {@link ViewHost}.
 */
public final class PageRootHelper {
    /**
     * Returns the root {@link ViewGroup}.
     * @param host {@link ViewHost} from which the root is retrieved.
     * @return {@link ViewGroup}.
     */
    @SuppressWarnings("TypeMayBeWeakened")
    public static ViewGroup getRootViewGroup(ViewHost host) {
        // Returns whatever the host reports as its root view; pages use it as their action bar
        // container.
        return host.getRootView();
    }
}
