package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;

/**
 * Shown while the sample is sent: a sent sample moves on to the finish page, one that was not
 * sent or was refused goes back to the introduction (result 0).
 */
@AnalyticsName("Submit sample - Progress")
public class SubmitSampleProgressPage extends PageCommonFragment implements PageHost, ActionBarProvider {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getViewModel(SampleSubmitViewModel.class).getSubmitResult().observe(this, this::onSubmitResult);
    }

    public final void onSubmitResult(Integer resultCode) {
        if (resultCode == null) {
            return;
        }
        if (resultCode == 0) {
            cancel();
        } else {
            dismissWithResult(0);
        }
    }

    @Override
    public void deliverResult(int aEventType, Object aEventInfo) {
        PresenterBridge.deliverResult(this, aEventType, aEventInfo);
    }

    @Override
    public void dismissWithResult(int aResultCode) {
        PresenterBridge.dismissWithResult(this, aResultCode);
    }

    @Override
    public int getLayoutRes() {
        return com.quanorix.ems2.tele2.R.layout.submit_sample_progress_page;
    }

    @Override
    public ViewGroup createView(Context aContext) {
        return ActionBarFactory.createContainer(this, aContext);
    }

    @Override
    public EmsActionBar createActionBar(Context aContext) {
        return ActionBarFactory.createActionBar(this, aContext);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void onViewCreated(View aView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(aView, savedInstanceState);
        ((EmsActionBar) getContainer()).setTitle(com.quanorix.ems2.tele2.R.string.user_samples_add_file_header);
    }
}
