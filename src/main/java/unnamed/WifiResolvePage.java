/*
 * Offers two choices for an unsecured Wi-Fi warning and reports which one was taken, along with
 * the state of the show_again checkbox. Proceed anyway delivers RESULT_OK. When the box is
 * checked, it also removes the unsecured Wi-Fi threat from the activity's ActivationController.
 * Resolve delivers result code 153. In wizard unsafe-launch mode the back button is hidden and the
 * logo is shown.
 */
package unnamed;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.quanorix.ems2.tele2.R;

public class WifiResolvePage extends PageCommonFragment implements PageHost, ActionBarProvider, BottomBarHost {

    private void onProceedAnyway(CheckBox checkBox, View view) {
        final boolean checked = checkBox.isChecked();

        if(checked) {
            // The view model is scoped to the activity, so other fragments of the same activity
            // share this ActivationController and see the removal.
            ViewModelProviders.of(getActivity()).get(ActivationController.class).removeThreat(ThreatType.UNSECURED_WIFI);
        }

        deliverResult(Activity.RESULT_OK, checked);
    }

    private void onResolveClicked(CheckBox checkBox, View view) {
        deliverResult(153, checkBox.isChecked());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.banking_protection_label);

        // Both listeners capture this one checkbox and read its state at click time.
        final CheckBox checkBox = view.findViewById(R.id.show_again);

        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.banking_protection_scan_option_proceed_anyway);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener((v) -> onProceedAnyway(checkBox, v));
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.banking_protection_scan_option_resolve);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener((v) -> onResolveClicked(checkBox, v));

        if (getArguments().getBoolean("WIZARD_MODE_UNSAFE_LAUNCH")) {
            ((EmsActionBar) getContainer()).getBackButton().setVisibility(View.GONE);
            ((EmsActionBar) getContainer()).showLogoGroup(); /* Show logo. */
        }

        LocaleUtils.refreshView(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.bp_page_resolve_wifi;
    }
}
