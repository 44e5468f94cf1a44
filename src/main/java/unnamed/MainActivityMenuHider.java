/*
 * When MainActivity is created, hides its menu container and drawer shadow, then opens the start
 * page through the navigator.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.quanorix.ems.gui.MainActivity;
import com.quanorix.ems2.tele2.R;

public class MainActivityMenuHider extends ActivityHelper<MainActivity> {
    public MainActivityMenuHider(@NonNull MainActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        hideMenuViews();
        showInitialFragment(savedInstanceState);
    }

    public final void hideMenuViews() {
        View menuContainer = getActivity().findViewById(R.id.menu_container);
        View drawerShadow = getActivity().findViewById(R.id.drawer_shadow);

        menuContainer.setVisibility(View.GONE);
        drawerShadow.setVisibility(View.GONE);
    }

    public final void showInitialFragment(Bundle savedInstanceState) {
        // A non-null bundle means the activity is being restored, so the start page is launched
        // only on a first creation.
        if (savedInstanceState == null) {
            new StartPageLauncher().launch(getNavigator());
        }
    }
}
