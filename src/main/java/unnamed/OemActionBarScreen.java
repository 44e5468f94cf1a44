/*
 * Base screen whose page root is an OEMEmsActionBar with a bottom-bar content container.
 * BottomBarFactory, BottomBarAccessor and PageRootHelper create and look up those views. Once the
 * view exists, the action bar's title is hidden.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems.oem.ui.view.OEMEmsActionBar;

public abstract class OemActionBarScreen extends PageCommonFragment implements ViewHost, BottomBarHost {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast holds only if PageRootHelper returns an OEMEmsActionBar, such as the one
        // createView builds. Any other root throws ClassCastException.
        OEMEmsActionBar pageRootView = (OEMEmsActionBar) getContainer();
        pageRootView.getTitle().setVisibility(View.GONE);
    }

    @Override
    public OEMEmsActionBar createView(Context context) {
        return new OEMEmsActionBar(context);
    }

    @Override
    public ViewGroup createContentView(Context context) {
        return BottomBarFactory.createContainer(this, context);
    }

    @Override
    public EmsButtonsBottomBar createBottomBar(Context context) {
        return BottomBarFactory.createBottomBar(this, context);
    }

    @Override
    public ViewGroup getBottomBarView() {
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }
}
