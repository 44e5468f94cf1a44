/*
 * Opens pages by replacing the fragment in the container through pageState; createTransaction
 * returns that transaction uncommitted, and openPage commits it straight away.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

public class FragmentCoordinator extends BaseFragmentController {
    public FragmentCoordinator(FragmentManager manager, int containerId) {
        super(manager, containerId);
    }

    @Override
    public FragmentTransactionWrapper2 createTransaction(Fragment fragment) {
        return pageState.replaceInContainer(fragment);
    }

    @Override
    public void openPage(Fragment fragment) {
        createTransaction(fragment).commit();
    }
}
