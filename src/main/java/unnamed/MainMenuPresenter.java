package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quanorix.ems.gui.MainActivity;
import com.quanorix.ems2.tele2.R;

/**
 * Sets up the initial screen of the main activity.
 */
public class MainMenuPresenter extends ActivityHelper<MainActivity> {

    public MainMenuPresenter(@NonNull MainActivity activity) {
        super(activity);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The menu and its shadow are hidden on every create, including recreation from saved
        // state.
        hideMenuViews();
        openStartPage(savedInstanceState);
    }

    /**
     * Hides menu views.
     */
    public final void hideMenuViews() {
        View menuView = getActivity().findViewById(R.id.menu_container);
        View shadowView = getActivity().findViewById(R.id.drawer_shadow);

        // Both views must exist in the layout, or this throws on null.
        menuView.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
    }

    /**
     * Opens the start page unless there is saved state.
     */
    public final void openStartPage(Bundle savedInstanceState) {
        // With saved state, the system restores the earlier fragments, so navigating again here
        // would add a second start page.
        if (savedInstanceState == null) {
            // The class comes from ModuleRegistry and must be a Fragment.
            Fragment fragment = ClassLoaderUtils.newInstance2(Fragment.class, ServiceLocator2.getService(ModuleRegistry.class).getHomeFragmentClass());
            getNavigator().openPage(fragment);
        }
    }
}
