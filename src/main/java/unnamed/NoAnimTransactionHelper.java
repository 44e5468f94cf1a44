/*
 * Fragment controller whose transactions replace the container's fragment with no visible
 * animation, passing R.anim.none for all four animation slots.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import com.quanorix.ems2.tele2.R;

public class NoAnimTransactionHelper extends BaseFragmentController {

    public NoAnimTransactionHelper(FragmentManager fragmentManagerSupport, int containerId) {
        super(fragmentManagerSupport, containerId);
    }

    @Override
    public FragmentTransactionWrapper2 createTransaction(Fragment newFragment) {
        return pageState
                .setCustomAnimations(R.anim.none, R.anim.none, R.anim.none, R.anim.none)
                .replaceInContainer(newFragment);
    }

}
