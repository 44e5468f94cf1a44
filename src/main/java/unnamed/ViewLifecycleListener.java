/*
 * Callbacks handed the target view on attach, detach and refresh.
 */
package unnamed;

import android.view.View;

public interface ViewLifecycleListener {
    void onAttach(View targetView);

    void onDetach(View targetView);

    void onRefresh(View targetView);
}
