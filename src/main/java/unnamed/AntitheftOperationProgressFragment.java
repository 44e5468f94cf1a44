/*
 * Shows a full-page progress indicator for an antitheft operation, with the antitheft menu string
 * as its title. The indicator view is looked up when the view is created and animated between
 * onStart and onStop; outside that span it is invisible.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;

@AnalyticsName("DONT_TRACK")
public class AntitheftOperationProgressFragment extends PageCommonFragment implements ActionBarProvider, PageHost {

    public ImageView mOperationProgress;

    @Override
    public void onStart() {
        super.onStart();
        // The indicator is shown and animated only while the fragment is
        // started.
        mOperationProgress.setVisibility(View.VISIBLE);
        ViewUtils.startAnimation(mOperationProgress);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes onStart in reverse order: the animation is stopped first, then the view is
        // hidden.
        ViewUtils.stopAnimation(mOperationProgress);
        mOperationProgress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View eloView, @Nullable Bundle bundle) {
        super.onViewCreated(eloView, bundle);
        ((EmsActionBar) getContainer()).setTitle(com.quanorix.ems2.tele2.R.string.menu_antitheft);
        // mOperationProgress is only assigned here, so onStart relies on the fragment lifecycle
        // calling onViewCreated before it.
        initViews(eloView);
        LocaleUtils.refreshView(eloView);
    }

    private void initViews(View eloView) {
        mOperationProgress = (ImageView) eloView.findViewById(com.quanorix.ems2.tele2.R.id.antitheft_operation_progress_indicator);
    }

    @Override
    public int getLayoutRes() {
        return com.quanorix.ems2.tele2.R.layout.antitheft_operation_progress;
    }

}
