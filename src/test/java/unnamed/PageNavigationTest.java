package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Pages open in the host's container, go back, show as dialogs, and wait for a guard. A plain
 * Application: only the fragment machinery is under test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageNavigationTest {

    public static class Page extends DialogFragmentBase {
    }

    private FragmentActivity activity;
    private FragmentManager fragmentManager;
    private int containerId;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        containerId = View.generateViewId();
        container.setId(containerId);
        activity.setContentView(container);
        fragmentManager = activity.getSupportFragmentManager();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pagesOpenForwardAndCloseBack() {
        Navigator navigator = new BaseFragmentController(fragmentManager, containerId) {
        };
        Page first = new Page();
        Page second = new Page();

        navigator.openPage(first);
        idle();
        navigator.openPage(second);
        idle();
        assertSame(second, navigator.getPageState().getCurrentFragment());
        assertFalse(second.getShowsDialog());
        // Only the second page is on the back stack: back from the first leaves the container.
        assertEquals(1, fragmentManager.getBackStackEntryCount());

        second.onBackPressed2();
        idle();
        assertSame(first, navigator.getPageState().getCurrentFragment());
        assertEquals(0, fragmentManager.getBackStackEntryCount());
    }

    @Test
    public void dialogPagesShowAsDialogsAndDismiss() {
        Navigator navigator = new DialogPageManager(fragmentManager, containerId);
        Page page = new Page();

        navigator.openPage(page);
        idle();
        assertTrue(page.getShowsDialog());
        assertTrue(page.getDialog().isShowing());

        page.onBackPressed2();
        idle();
        assertNull(page.getDialog());
        assertTrue(fragmentManager.getFragments().isEmpty());
    }

    @Test
    public void guardHoldsTransactionUntilItAllowsIt() {
        TransactionGuard guard = new TransactionGuard() {
            GuardedFragmentTransaction held;

            @Override
            public boolean shouldCommit(GuardedFragmentTransaction transaction) {
                if (held == transaction) {
                    return true;
                }
                held = transaction;
                return false;
            }

            @Override
            public void commitPending() {
                held.commit();
            }
        };
        Fragment page = new Page();
        GuardedFragmentTransaction transaction = new GuardedFragmentTransaction(fragmentManager, containerId, guard);

        assertEquals(-1, transaction.replaceInContainer(page).commit());
        idle();
        assertFalse(page.isAdded());

        guard.commitPending();
        idle();
        assertTrue(page.isAdded());
    }
}
