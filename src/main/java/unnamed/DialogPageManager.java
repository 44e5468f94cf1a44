package unnamed;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Navigator of the dialog activity: each page is shown as a dialog over the ones before it, and
 * the activity finishes once the last of them is dismissed.
 */
public class DialogPageManager extends BaseFragmentController {

    public DialogPageManager(FragmentManager fragmentManager, @IdRes int containerId) {
        super(fragmentManager, containerId);
    }

    /**
     * Adds the page without a container view, so a dialog page shows its own dialog.
     */
    @Override
    public FragmentTransactionWrapper2 createTransaction(Fragment page) {
        return pageState.getTransaction().addFragmentWithTag(0, page, page.getClass().getName());
    }

    /**
     * Dialog pages are in no container, so any page of the fragment manager counts.
     */
    @Override
    public boolean hasPages() {
        for (Fragment fragment : pageState.getFragmentManager().getFragments()) {
            if (fragment instanceof ResultFragment) {
                return true;
            }
        }
        return false;
    }
}
