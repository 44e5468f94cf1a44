/*
 * Shows a filterable list of activity-log items on a page with its own action bar. onCreate
 * obtains the ThreatListViewModel and observes its threats, so each new list reaches showLogs,
 * which either installs a fresh adapter or shows the empty view. onViewCreated sets the title and
 * overflow menu and then binds the views. Filter changes flow through filterListener to
 * onFilterChanged, which shows the loading view and hands the selection to the view model. Item
 * taps flow through itemClickListener to onItemClicked.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.activitylog.gui.filtercomponent.ActivityLogFilterComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;

import java.util.List;

@AnalyticsName(value = "Activity log")
@FirstDive("Activity log")
public class ActivityLogFragment extends PageCommonFragment implements ActionBarProvider {
    /**
     * Set in onCreate, which the fragment lifecycle runs before onViewCreated; the filter and item
     * handlers still check it for null before use.
     */
    @Nullable
    public ThreatListViewModel viewModel;
    public RecyclerView recyclerView;
    public View loadingView;
    public View emptyView;
    public ActivityLogFilterComponent filterComponent;


    public ActivityLogFragment() {
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(ResourceHelper.getString2(R.string.activity_log));

        ((EmsActionBar) getContainer()).setMoreMenuProvider(new ActionBarListener() {
            @Override
            public void onCreateMenu(Menu menu) {
                // Adds the only overflow entry, with item id 1, which onMenuItemClick matches to
                // ask the view model to refresh.
                menu.add(0, 1, 0, R.string.common_clear_all);
            }

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == 1) {
                    viewModel.refresh();
                }
                // Returns true for any item, so every click counts as handled.
                return true;
            }

            @Override
            public int getMenuStyle() {
                return PopupMenuStyles.getPopupMenuStyle(this);
            }
        });

        // These init steps fill the view fields that setLogItems, showLoadingState and
        // showEmptyState later read, so those methods depend on this having run.
        initViews(v);
        initFilter(v);
        initRecyclerView(v);

        LocaleUtils.refreshView(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = getViewModel(ThreatListViewModel.class);
        // The fragment itself is passed as lifecycle owner, so the observer is tied to the
        // fragment rather than to its view.
        viewModel.getThreats().observe(this, this::showLogs);
    }

    public final void initViews(View v) {
        loadingView = v.findViewById(R.id.loading_progress_bar);
        emptyView = v.findViewById(R.id.content_no_data);
    }

    public final void initFilter(View v) {
        filterComponent = (ActivityLogFilterComponent) v.findViewById(R.id.filter);
        // filterListener is a field initialised at construction, so it is already non-null when it
        // is registered here.
        filterComponent.setFilterListener(filterListener);
        filterComponent.attachLifecycleOwner(this);
    }

    public final void initRecyclerView(View v) {
        recyclerView = (RecyclerView) v.findViewById(R.id.activity_log_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext()));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Only a user drag collapses the filter panel; a programmatic smooth scroll goes
                // straight to SETTLING and leaves it open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    filterComponent.collapseFilters();
                }
            }
        });
    }

    public final void onFilterChanged(FilterSelection type, FilterSelection severity, SortOrder2 order) {
        if (viewModel != null) {
            // The loading view stays up until the observer next calls showLogs, because both of
            // its branches hide it.
            showLoadingState();
            viewModel.setFilters(type, severity, order);
        }
    }

    public final void onItemClicked(ActivityLogItem item) {
        if (viewModel != null) {
            viewModel.addThreat(item.getRecord());
        }
    }

    private void showLogs(List<ActivityLogItem> activityLIogs) {
        // A null list is handled the same way as an empty one.
        if (activityLIogs != null && !activityLIogs.isEmpty()) {
            setLogItems(activityLIogs);
        } else {
            showEmptyState();
        }
    }

    public final void setLogItems(List<ActivityLogItem> activityLogItems) {
        // A new adapter is built for every list, so the click listener has to be attached again
        // each time.
        final ActivityLogAdapter adapter = new ActivityLogAdapter(PairBuilder.toPairs(activityLogItems));
        adapter.setOnItemClickListener(itemClickListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    public final void showLoadingState() {
        // The list is not hidden here, so earlier items can stay on screen while the new filter
        // result loads.
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    public final void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_log_page;
    }

    @Override
    public ViewGroup getContainer() {
        return PageRootHelper.getRootViewGroup(this);
    }

    @Override
    public ViewGroup createView(Context context) {
        return ActionBarFactory.createContainer(this, context);
    }

    @Override
    public EmsActionBar createActionBar(Context context) {
        return ActionBarFactory.createActionBar(this, context);
    }

    /**
     * Both listeners are created with the instance, before any lifecycle callback runs, and only
     * forward to the public handler methods.
     */
    public final ActivityLogFilterComponent.FilterChangeListener filterListener = (type, severity, org) -> onFilterChanged(type, severity, org);
    public final ActivityLogAdapter.OnItemClickListener itemClickListener = item -> onItemClicked(item);

}
