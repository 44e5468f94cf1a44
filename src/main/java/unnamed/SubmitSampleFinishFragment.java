/*
 * Shows the result page after samples are submitted: an action bar with the submitted header and a
 * bottom bar whose right button reads finish. Almost every interface method passes this fragment
 * to a static helper (PresenterBridge for presenter results, back and state saving, and the
 * factories and accessors for containers and bars). The finish button leads to cancel rather than
 * to a result code.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;

/**
 * Name under which analytics reports this page.
 */
@AnalyticsName("Submit sample - Finish")
public class SubmitSampleFinishFragment extends PageCommonFragment implements PageHost, BottomBarHost, ActionBarProvider {

    @Override
    public boolean hasPresenter() {
        return PresenterBridge.hasPresenter(this);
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
    public void cancel() {
        PresenterBridge.cancel(this);
    }

    @Override
    public boolean handleBackPressed() {
        return PresenterBridge.handleBackPressed(this);
    }

    @Override
    public int getLayoutRes() {
        return com.quanorix.ems2.tele2.R.layout.user_sample_result_page;
    }

    /**
     * Outer view built around the action bar; createContentView supplies the bottom-bar container
     * as the content part.
     */
    @Override
    public ViewGroup createView(Context aContext) {
        return ActionBarFactory.createContainer(this, aContext);
    }

    @Override
    public EmsActionBar createActionBar(Context aContext) {
        return ActionBarFactory.createActionBar(this, aContext);
    }

    @Override
    public ViewGroup createContentView(Context aContext) {
        return BottomBarFactory.createContainer(this, aContext);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context aContext) {
        return BottomBarFactory.createBottomBar(this, aContext);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public void onViewCreated(View aView, @Nullable Bundle savedInstanceState) {
        // The base class must finish first so the container and bottom bar exist before they are
        // cast and configured below.
        super.onViewCreated(aView, savedInstanceState);
        // The root returned by getContainer is cast to EmsActionBar for the title, so it must be
        // that type at this point.
        setupBottomBar();
        ((EmsActionBar) getContainer()).setTitle(com.quanorix.ems2.tele2.R.string.user_samples_submitted_header);
    }

    /**
     * Only the right button is configured; the bottom bar supplies any other button.
     */
    public final void setupBottomBar() {
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(com.quanorix.ems2.tele2.R.string.common_finish);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(view -> onFinishClicked(view));
    }

    /**
     * Finishing ends the page through PresenterBridge.cancel, so no result code goes back to the
     * caller.
     */
    private void onFinishClicked(View aButton) {
        cancel();
    }

    @Override
    public void saveInstanceState(final Bundle aOutState) {
        PresenterBridge.saveInstanceState(this, aOutState);
    }
}
