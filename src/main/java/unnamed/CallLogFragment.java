/*
 * Shows the call log in a RecyclerView under the fragment's own action bar. onCreate gets the
 * OverviewViewModel. onViewCreated binds the views, shows a spinner, observes the primary results
 * and then calls requestDetails. Each delivered list goes through showCallLogs, which puts in a
 * new adapter or shows the empty text. Tapping an entry maps it to a name and number and opens the
 * call filter editor for them.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.gui.dashboard.view.RecyclerContainer;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems2.tele2.R;

import java.util.List;

@AnalyticsName("Call log")
public class CallLogFragment extends PageCommonFragment
        implements ActionBarProvider {
    public OverviewViewModel viewModel;
    public RecyclerContainer recyclerView;
    public TextView emptyText;
    public ContentLoadingProgressBar progressBar;

    @Override
    public int getLayoutRes() {
        return R.layout.page_call_log;
    }

    /**
     * createView and createActionBar both hand this fragment to ActionBarFactory as the provider;
     * onViewCreated casts getContainer to EmsActionBar, so the root view group must be one.
     */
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(R.string.call_log);

        ((EmsActionBar) getContainer()).setMoreMenuProvider(new ActionBarListener() {
            @Override
            public int getMenuStyle() {
                return PopupMenuStyles.getPopupMenuStyle(this);
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The only item added in onCreateMenu has id Menu.NONE + 1, which is 1; any other
                // id does nothing but is still reported as handled by returning true.
                if (Menu.NONE + 1 == item.getItemId()) {
                    viewModel.requestOverview();
                }

                return true;
            }

            @Override
            public void onCreateMenu(Menu menu) {
                menu.add(Menu.NONE, Menu.NONE + 1, Menu.NONE, R.string.common_clear_all);
            }
        });

        recyclerView = view.findViewById(R.id.recycler_view_call_log);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        setScrollableHeader(recyclerView);
        emptyText = view.findViewById(R.id.empty_text);
        progressBar = view.findViewById(R.id.loading_progress_bar);
        // The spinner stays visible until the first result reaches showCallLogs, which hides it.
        progressBar.show();

        // The observer is bound to the view lifecycle, so it stops when the view is destroyed even
        // though the fragment lives on.
        viewModel.getPrimaryResults().observe(getViewLifecycleOwner(), this::showCallLogs);

        viewModel.requestDetails();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android calls onCreate before onViewCreated, so viewModel is set by the time the views
        // observe it.
        viewModel = getViewModel(OverviewViewModel.class);
    }

    public final void showCallLogs(List<Pair<Integer, Object>> items) {
        progressBar.hide();

        // A null or empty list shows the empty text; a non-empty list replaces the adapter
        // entirely rather than updating the old one.
        if (items != null && items.size() > 0) {
            ActivityLogAdapter adapter = new ActivityLogAdapter(items);
            adapter.setOnItemClickListener(activityLogItem -> openCallDetails(activityLogItem));
            recyclerView.setAdapter(adapter);

            recyclerView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Runs for empty and non-empty results alike.
        viewModel.dismissPopup();
    }

    private void openCallDetails(ActivityLogItem item) {
        Pair<String, String> mapped = CallLogMapper.getPair(item);

        // When CallLogMapper returns null, the tap opens nothing.
        if (mapped != null) {
            getNavigator().openPage(CallFilterEditFragment.newInstanceByNameAndNumber(mapped.first, mapped.second, false));
        }
    }
}
