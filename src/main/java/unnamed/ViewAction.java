/*
 * Callback that performs one action on a given View.
 */
package unnamed;

import android.view.View;

public interface ViewAction {
    void apply(View view);
}
