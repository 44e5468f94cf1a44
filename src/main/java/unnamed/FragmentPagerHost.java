/*
 * Navigator that never shows anything: openPage and openPages do nothing and hasPages always
 * reports false. Transactions wrap the fragment manager of a stub page state created with -1.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;

public class FragmentPagerHost implements Navigator {

    public FragmentNavigatorApi pageState;

    public FragmentPagerHost() {
        pageState = new StubFragmentTransaction(-1);
    }

    @Override
    public void openPage(Fragment fragment) {
    }

    @Override
    public boolean hasPages() {
        return false;
    }

    @Override
    public FragmentTransactionWrapper2 createTransaction(Fragment fragment) {
        // The fragment argument is not used.
        return new FragmentTransactionWrapper(pageState.getFragmentManager(), -1);
    }

    @Override
    public void openPages(List<Fragment> fragments) {

    }

    @Override
    public FragmentNavigatorApi getPageState() {
        return pageState;
    }
}
