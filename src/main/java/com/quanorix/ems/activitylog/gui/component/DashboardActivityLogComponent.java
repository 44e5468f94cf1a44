/*
 * Dashboard card that lists the latest five activity-log items from ThreatListViewModel and passes
 * taps on its full-report link to a listener set by the host. onInit builds the list, binds the
 * other views, then subscribes to the first page of items. Each load either shows the items or
 * hides the card. startObserving and stopObserving register and unregister the view model, and do
 * nothing until onInit has created it.
 */
package com.quanorix.ems.activitylog.gui.component;

import androidx.lifecycle.LifecycleOwner;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.ems2.tele2.R;
import com.quanorix.uiframework.pages.PageComponent;

import java.util.List;

import unnamed.ActivityLogAdapter;
import unnamed.ActivityLogItem;
import unnamed.PairBuilder;
import unnamed.ThreatListViewModel;

public class DashboardActivityLogComponent extends PageComponent {

    public RecyclerView logList;
    public View loadingView;
    public View emptyView;

    public ThreatListViewModel viewModel;

    public View.OnClickListener fullReportClickListener;

    public DashboardActivityLogComponent(@NonNull Context context) {
        this(context, null);
    }

    public DashboardActivityLogComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardActivityLogComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayout() {
        return R.layout.dashboard_component_activity_log;
    }

    public final void showEmptyState() {
        emptyView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        logList.setVisibility(View.GONE);
        // The whole card is hidden, not just the list, so an empty log takes no dashboard space.
        // showItems makes the card visible again.
        setVisibility(View.GONE);
    }

    public void setListScrollable(boolean scrollable) {
        logList.setNestedScrollingEnabled(scrollable);
    }

    public final void onFullReportClick(View view) {
        // With no listener set, the tap is ignored.
        View.OnClickListener listener = fullReportClickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    public final void onLogLoaded(List<ActivityLogItem> activityLogItems) {
        // A null list and an empty list are treated alike.
        if ((activityLogItems == null) || activityLogItems.isEmpty()) {
            showEmptyState();
        } else {
            showItems(activityLogItems);
        }
    }

    public final void showItems(List<ActivityLogItem> activityLogItems) {
        // Each load makes a new adapter, built from the pairs PairBuilder makes of the items, and
        // it replaces the previous one.
        logList.setAdapter(new ActivityLogAdapter(PairBuilder.toPairs(activityLogItems)));
        logList.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        setVisibility(View.VISIBLE);
    }

    public final void setupList() {
        logList = findViewById(R.id.activity_log_list);
        logList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off by default; setListScrollable can turn it on.
        logList.setNestedScrollingEnabled(false);
    }

    public final void bindViews() {
        loadingView = findViewById(R.id.loading_progress_bar);
        emptyView = findViewById(R.id.content_no_data);

        findViewById(R.id.full_report).setOnClickListener(this::onFullReportClick);
    }

    public void stopObserving() {
        ThreatListViewModel model = viewModel;
        if (model != null) {
            model.unregister();
        }
    }

    public void startObserving() {
        ThreatListViewModel model = viewModel;
        if (model != null) {
            model.register();
            // Size 5 matches the page requested in onInit.
            viewModel.setPageSize(5);
        }
    }

    public void setOnFullReportClickListener(View.OnClickListener onFullReportClickListener) {
        fullReportClickListener = onFullReportClickListener;
    }

    @Override
    public void onInit(@NonNull LifecycleOwner lifecycleOwner, @NonNull Context context) {
        // The list and views are set up before subscribing, since the observer uses logList,
        // loadingView and emptyView as soon as the first value arrives.
        setupList();
        bindViews();

        viewModel = getViewModel(ThreatListViewModel.class);
        viewModel.getThreatsForPage(5)
                .observe(lifecycleOwner, this::onLogLoaded);
    }
}
