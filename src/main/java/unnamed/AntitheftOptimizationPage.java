/*
 * Shows every registered optimization check as one vertical list and opens a detail page for the
 * tapped check. onViewCreated sets the action bar title, fills an OptimizationListAdapter from
 * OptimizationItemRegistry, routes clicks to onItemClick and attaches the adapter to the
 * RecyclerView. The action bar and container come from ActionBarFactory and PageRootHelper.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.Arrays;

public class AntitheftOptimizationPage extends PageCommonFragment implements ActionBarProvider {

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((EmsActionBar) getContainer()).setTitle(R.string.web_portal_optimizations);

    OptimizationListAdapter adapter = new OptimizationListAdapter();

    // The list is filled once, when the view is created; nothing on this page refills it
    // afterwards.
    adapter.setItems(Arrays
        .asList(OptimizationItemRegistry.getInstance().getAllValues()));

    adapter.setItemClickListener(this::onItemClick);

    RecyclerView recyclerView = view.findViewById(R.id.antitheft_optimization_list);
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // Nested scrolling is off and the item animator is null, so the list does not scroll on its
    // own and changes appear without animation.
    recyclerView.setNestedScrollingEnabled(false);
    recyclerView.setItemAnimator(null);
    recyclerView.setAdapter(adapter);

    LocaleUtils.refreshView(view);
  }

  private void onItemClick(View view, int position, SecurityStatusItem item) {
    // The detail page gets the check's name as a plain string (OptimizationItemRegistry.parseName
    // reads it back). It does not get the position or the item itself.
    getNavigator().openPage(OptimizationDetailFragment.newInstance(item.getCurrentState().name()));
  }

  @Override
  public int getLayoutRes() {
    return R.layout.antitheft_optimization_page;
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
  public ViewGroup getContainer() {
    return PageRootHelper.getRootViewGroup(this);
  }
}
