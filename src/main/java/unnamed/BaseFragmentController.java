package unnamed;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * Navigator over one container of a fragment manager. A new page replaces the shown one and goes
 * on the back stack, so back returns to the page before it; subclasses change how a page is shown
 * by overriding {@link #createTransaction(Fragment)}.
 */
public abstract class BaseFragmentController implements Navigator {
    public final FragmentNavigator2 pageState;

    public BaseFragmentController(FragmentManager fragmentManager, @IdRes int containerId) {
        this.pageState = new FragmentNavigator2(fragmentManager, containerId);
    }

    @Override
    public FragmentNavigatorApi getPageState() {
        return pageState;
    }

    /**
     * The first page of the container is not put on the back stack, so back from it leaves the
     * container to its host.
     */
    @Override
    public FragmentTransactionWrapper2 createTransaction(Fragment page) {
        boolean first = pageState.getCurrentFragment() == null;
        FragmentTransactionWrapper2 transaction = pageState.setCustomAnimations(R.anim.page_enter_from_right,
                R.anim.page_exit_to_left, R.anim.page_enter_from_left, R.anim.page_exit_to_right)
                .replaceInContainer(page);
        return first ? transaction : transaction.addUnnamedToBackStack();
    }

    @Override
    public void openPage(Fragment page) {
        createTransaction(page).commit();
    }

    @Override
    public void openPages(List<Fragment> pages) {
        for (Fragment page : pages) {
            openPage(page);
        }
    }

    @Override
    public boolean hasPages() {
        return pageState.getCurrentFragment() != null;
    }

    /**
     * Lets the shown page handle back when it is a {@link BackPressHandler}.
     *
     * @return true when the page handled it
     */
    public boolean handleBack() {
        Fragment page = pageState.getCurrentFragment();
        return page instanceof BackPressHandler && ((BackPressHandler) page).onBackPressed();
    }
}
