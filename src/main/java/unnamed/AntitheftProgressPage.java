/*
 * Full-screen progress page for an antitheft operation. onViewCreated sets the action bar title
 * and binds the indicator, and onStart and onStop start and stop its animation, so it runs only
 * while the page is started. Every back press is reported as handled.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

/**
 pagina s progressom antitheft
 */

public class AntitheftProgressPage extends PageCommonFragment implements ActionBarProvider {

    public ImageView progressIndicator;

    @Override
    public void onStart() {
        super.onStart();
        // The field is non-null here because the fragment lifecycle calls onViewCreated, which
        // binds it, before onStart.
        progressIndicator.setVisibility(View.VISIBLE);
        ViewUtils.startAnimation(progressIndicator);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The animation is stopped before the view is hidden, so it does not keep running on an
        // invisible view while the page is stopped.
        ViewUtils.stopAnimation(progressIndicator);
        progressIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the root returned by getContainer is an EmsActionBar; any other root
        // makes this throw ClassCastException.
        EmsActionBar container = (EmsActionBar) getContainer();
        container.setTitle(R.string.app_lock_reset_pin);
        progressIndicator = view.findViewById(R.id.antitheft_operation_progress_indicator);
        LocaleUtils.refreshView(view);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_operation_progress;
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return  ActionBarFactory.createActionBar(this, context);
    }

    @Override
    public ViewGroup getContainer(){
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returning true marks every back press as consumed by this page.
        return true;
    }
}
