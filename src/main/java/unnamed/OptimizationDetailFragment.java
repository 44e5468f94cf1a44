/*
 * Shows one optimization item. newInstance stores the item's name in the fragment arguments.
 * onViewCreated resolves the SecurityStatusItem for that name through OptimizationItemRegistry and
 * binds the icon, description, action-bar title and a bottom-bar button to it. Activity results
 * are forwarded to the same item, and the container and bar factory methods delegate to helper
 * classes with this fragment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

public class OptimizationDetailFragment extends PageCommonFragment implements ActionBarProvider, BottomBarHost {
    public ImageView iconView;
    public TextView descriptionView;
    /**
     * Assigned in onViewCreated; onActivityResult expects it to be set by then.
     */
    public SecurityStatusItem item;

    public static OptimizationDetailFragment newInstance(@NonNull String optimizationName) {
        // Going through this factory guarantees the arguments Bundle that getOptimizationName
        // reads.
        OptimizationDetailFragment fragment = new OptimizationDetailFragment();
        fragment.setOptimizationName(optimizationName);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView = view.findViewById(R.id.antitheft_optimization_detail_icon);
        descriptionView = view.findViewById(R.id.antitheft_optimization_detail_description);

        final OptimizationItemRegistry registry = OptimizationItemRegistry.getInstance();
        // The name is parsed into a registry type, then the item is looked up by that type rather
        // than by name.
        item = registry.findByType(registry.parseName(getOptimizationName()));
        bindDetails(item);

        LocaleUtils.refreshView(view);
    }

    /**
     * Requires onViewCreated to have found both views first and item to be non-null. The casts
     * require getContainer() to return an EmsActionBar and getBottomBarView() an
     * EmsButtonsBottomBar.
     */
    public final void bindDetails(SecurityStatusItem item) {
        // getItemCount supplies the drawable resource id for the icon.
        iconView.setImageResource(item.getItemCount());
        descriptionView.setText(item.getLimit());

        final EmsActionBar actionBar = (EmsActionBar) getContainer();
        actionBar.setTitle(item.getMode());

        final EmsButtonsBottomBar bottomBar = (EmsButtonsBottomBar) getBottomBarView();
        bottomBar.getRightButton().setText(item.getRetryCount());
        bottomBar.setRightButtonVisible(true);
        // The button opens the item's system screen, or asks SD card folder access (request 103).
        bottomBar.setRightClickListener(v -> item.setListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The item receives every request code unfiltered, including the one started from the
        // bottom button.
        item.onActivityResultReceived(requestCode, resultCode, data);
    }

    public final String getOptimizationName() {
        // Throws NullPointerException when no arguments were set, so fragments must come from
        // newInstance or setOptimizationName.
        return getArguments().getString("optimization_name");
    }

    public final void setOptimizationName(String optimizationName) {
        // A fresh Bundle replaces any earlier arguments, so only optimization_name survives.
        Bundle args = new Bundle();
        args.putString("optimization_name", optimizationName);
        setArguments(args);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antitheft_optimization_detail_page;
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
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
