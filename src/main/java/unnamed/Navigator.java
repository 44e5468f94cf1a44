package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;

/**
 * Opens pages in the container of the activity or fragment that hosts them. Pages reach it
 * through {@link BaseDialogFragment2#getNavigator()}.
 */
public interface Navigator {

    /**
     * Shows the page in the container.
     */
    void openPage(Fragment page);

    /**
     * Opens the pages one after the other, so the last one is shown and the others are below it.
     */
    void openPages(List<Fragment> pages);

    /**
     * @return true while a page is shown in the container
     */
    boolean hasPages();

    /**
     * The transaction that {@link #openPage(Fragment)} commits.
     */
    FragmentTransactionWrapper2 createTransaction(Fragment page);

    /**
     * The fragments of the container and their back stack.
     */
    FragmentNavigatorApi getPageState();
}
