package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.Collections;

/**
 * The dialog about a threat the antivirus found on access (EventRouter opens it directly while
 * anti-theft is active or the direct-dialog preference is set; the threat notification opens it on
 * click): it names the app and the detection, and removes or ignores the threat.
 */
public class ConfirmationStep extends ArgumentFactory {
    public ThreatsViewModel threats;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        threats = getViewModel(ThreatsViewModel.class);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initDialogView(view);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftButtonText(R.string.antivirus_ignore);
        ((EmsButtonsBottomBar) getBottomBarView()).setLeftClickListener(v -> resolve(ThreatsViewModel.ACTION_IGNORE));
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_remove);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(v -> resolve(ThreatsViewModel.ACTION_REMOVE));
    }

    /**
     * The same detection layout as the dangerous app dialog: app name, detection name, category.
     */
    @Override
    @LayoutRes
    public int getLayoutRes() {
        return R.layout.antivirus_dialog_dangerous_app_found;
    }

    /**
     * Hands the detection to the threat handling with the action, then closes the page.
     */
    public final void resolve(int action) {
        threats.processThreats(Collections.singletonList(getDetectedItem()), action);
        onBackPressed2();
    }
}
