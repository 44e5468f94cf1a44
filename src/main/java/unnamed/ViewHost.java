package unnamed;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Hosts a view tree of type {@code T}.
 */
public interface ViewHost<T extends ViewGroup> {
    /**
     * Creates the view tree.
     */
    T createView(Context context);

    /**
     * Returns the same type T that createView builds.
     */
    @SuppressWarnings("unchecked")
    default T getContainer() {
        return (T) PageRootHelper.getRootViewGroup(this);
    }
    Context getContext();
    ViewGroup getRootView();
}
