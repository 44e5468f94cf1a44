/*
 * Fragment controller whose transactions add the new page to the container with slide animations.
 * They hide the current page instead of removing it and record the step on the back stack without
 * a name.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.quanorix.ems2.tele2.R;

public class PageTransitionFactory extends BaseFragmentController {

    public PageTransitionFactory(FragmentManager fragmentManagerHelper, int containerId) {

        super(fragmentManagerHelper, containerId);
    }

    /**
     * Navigate to selected fragment, hiding the current one and adding the transaction to the back stack.
     */
    @Override
    public FragmentTransactionWrapper2 createTransaction(Fragment fragment) {

        // Hiding rather than replacing keeps the current fragment and its state alive, so going
        // back shows it again. The animations go right-to-left forward and left-to-right back.
        return pageState
                .setCustomAnimations(R.anim.page_enter_from_right,
                          R.anim.page_exit_to_left,
                          R.anim.page_enter_from_left,
                          R.anim.page_exit_to_right)
                .addToContainer(fragment)
                .hideFragment(pageState.getCurrentFragment())
                .addUnnamedToBackStack();
    }

}
