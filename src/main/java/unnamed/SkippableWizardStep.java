/*
 * Activation error page whose bottom bar's left button is relabelled to the common skip text and
 * dismisses the page with result 11.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class SkippableWizardStep extends ActivationErrorFragment {

    private void onRightClick(View view) {
        this.dismissWithResult(11);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_skip);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(clickedView -> {
            this.onRightClick(clickedView);
        });
    }

}
