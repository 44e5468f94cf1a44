/*
 * Drives page setup and intent navigation for MainActivity. onCreate sets the visibility of the
 * side-menu container by device type, and on a fresh start only, adds the drawer menu and the
 * dashboard as the main page. onNewIntent opens the pages named in intent extras.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quanorix.ems.gui.MainActivity;
import com.quanorix.ems2.tele2.R;

import java.util.List;

public class MainActivityPresenter extends ActivityHelper<MainActivity> implements EventSubscriber {

    public MainActivityPresenter(@NonNull MainActivity mainActivity) {
        super(mainActivity);
    }

    @Override
    public void onNewIntent(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        // Extras are checked in a fixed order, and only the first one present is handled.
        if (intent.hasExtra("KEY_PAGE_CLASS")) {
            Fragment page = PageFactory.getPageFromIntent(intent);
            clearStackUnlessRetained(intent);
            // Only this branch removes its extra, so delivering the same intent again will not
            // reopen the page.
            intent.removeExtra("KEY_PAGE_CLASS");
            if (page != null) {
                getNavigator().openPage(page);
            }
        } else if (intent.hasExtra("KEY_PAGE_SELECTOR_CLASS")) {
            clearStackUnlessRetained(intent);
            // The selector opens its own target through the navigator.
            PageFactory.getPageSelectorFromIntent(intent).open(getNavigator());
        } else if (intent.hasExtra("KEY_PAGES_STACK")) {
            clearStackUnlessRetained(intent);

            // The whole list is opened in one call, after the stack has been cleared unless
            // retention was requested.
            List<Fragment> pageStack = PageFactory.getPagesFromIntent(intent);
            getNavigator().openPages(pageStack);
        } else if (intent.hasExtra("KEY_POP_TO_MAIN_PAGE")) {
            // This branch ignores KEY_RETAIN_PAGE_STACK and always returns to the main page.
            getNavigator().getPageState().returnToMainPage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        updateDrawerVisibility();
        showDefaultPageIfNeeded(savedInstanceState);
        addRootPage(savedInstanceState);
    }

    public final void showDefaultPageIfNeeded(Bundle savedInstanceState) {
        // Needs both a fresh start and side-menu support; on recreation from saved state nothing
        // is added here.
        if (savedInstanceState == null && DeviceUtils.shouldShowSideMenu(getContext())) {
            getNavigator().getPageState()
                    .addFragmentWithTag(R.id.menu_container, new DrawerMenuFragment(), null)
                    .commit();
        }
    }

    public final void updateDrawerVisibility() {
        boolean isTablet = DeviceUtils.isTablet(getContext());

        View container = getActivity().findViewById(R.id.menu_container);
        View shadow = getActivity().findViewById(R.id.drawer_shadow);
        // Tablets show the menu container and its shadow; other devices hide both.
        container.setVisibility(isTablet ? View.VISIBLE : View.GONE);
        shadow.setVisibility(isTablet ? View.VISIBLE : View.GONE);
    }

    public final void addRootPage(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getNavigator().getPageState()
                    .addToBackStackAsMainPage(new DashboardPage())
                    .commit();

            // Executing pending transactions makes the dashboard present before onCreate returns,
            // rather than after a later pass.
            getNavigator().getPageState()
                    .getFragmentManager()
                    .executePendingTransactions();
        }
    }

    public final void clearStackUnlessRetained(Intent intent) {
        // Defaults to false, so the stack is cleared unless the intent sets the flag to true.
        if (!intent.getBooleanExtra("KEY_RETAIN_PAGE_STACK", false)) {
            getNavigator().getPageState().returnToMainPage();
        }
    }
}
