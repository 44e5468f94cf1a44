package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 * The debug page of the drawer: the debug info of DebugInfoPage, with buttons that open the
 * debug sub pages (DebugActionsPage runs the actions of DebugMenuActions).
 */
public class DebugFragment extends DebugInfoPage {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(R.string.debug);
        addDebugButton(R.string.debug_screens, v -> getNavigator().openPage(new DebugMenuFragment()));
        addDebugButton(R.string.debug_system_screens, v -> getNavigator().openPage(new DebugMenuScreen()));
        addDebugButton(R.string.debug_accessibility_menu, v -> getNavigator().openPage(new DebugAccessibilityFragment()));
        addDebugButton(R.string.debug_benefits_page, v -> getNavigator().openPage(new DebugBenefitsPage()));
        addDebugButton(R.string.debug_actions, v -> getNavigator().openPage(new DebugActionsPage()));
    }
}
