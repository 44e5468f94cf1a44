/*
 * Declares one lookup from a fragment manager and a container id to a transaction wrapper.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.annotation.IdRes;

public interface ViewLocator {
    FragmentTransactionWrapper2 findView(FragmentManager fragmentManager, @IdRes int containerId);
}
