/*
 * Page listing unresolved threats from ThreatsViewModel in a RecyclerView. The view model is
 * fetched in onCreate, and its threat list is observed from onViewCreated. Each emission goes
 * through showThreats, which refreshes the adapter and title or, when the list is empty, runs
 * onEmptyListener and logs the page view once per view. Tapping a row opens ThreatDetailFragment
 * for that entry, and Remove all passes the current list to the presenter.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsButtonsBottomBar;
import com.quanorix.ems2.tele2.R;

import java.util.List;

@AnalyticsName("Unresolved threats")
public class UnresolvedThreatsPage extends ThreatsPageBase implements ActionBarProvider, BottomBarHost {

    /**
     * Set in onCreate, so it already exists when onViewCreated starts observing.
     */
    public ThreatsViewModel viewModel;

    /**
     * Replaced on every onViewCreated through setupThreatsList.
     */
    public ScanInProgressThreatAdapter adapter;

    /**
     * Optional; it runs each time an empty list is shown.
     */
    public Task onEmptyListener;

    /**
     * Reset for each new view, so trackPageView logs at most once per created view.
     */
    public boolean analyticsTracked;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView recyclerView = view.findViewById(R.id.threats_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupThreatsList(recyclerView);

        ((EmsActionBar) getContainer()).setTitle(R.string.menu_unresolved_threats);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightButtonText(R.string.common_remove_all);
        ((EmsButtonsBottomBar) getBottomBarView()).setRightClickListener(this::onRemoveAllClicked);

        analyticsTracked = false;
        // Observed with the view's lifecycle, after the adapter and bars are set up, so each new
        // view (as after Back) gets the current list into its new adapter.
        viewModel.getThreats().observe(getViewLifecycleOwner(), this::showThreats);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(ThreatsViewModel.class);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antivirus_unresolved_threats_page;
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

    public void setEmptyListener(Task onEmptyListener) {
        this.onEmptyListener = onEmptyListener;
    }

    private void onThreatClicked(int position, RecordItem threat) {
        ThreatDetailFragment detailFragment = new ThreatDetailFragment();
        detailFragment.setThreat(threat);
        // Opens the detail page for the tapped entry through the navigator.
        getNavigator().openPage(detailFragment);
    }

    private void onRemoveAllClicked(View v) {
        // Removal goes through refreshThreats, which sends the current list to the presenter.
        refreshThreats();
    }

    public final void setupThreatsList(RecyclerView list) {
        adapter = new ScanInProgressThreatAdapter();
        adapter.setClickListener(this::onThreatClicked);
        list.setAdapter(adapter);
    }

    public final void trackPageView() {
        if (!analyticsTracked) {
            getViewModel(EventLogger.class).trackPageOpened(getClass());
            analyticsTracked = true;
        }
    }

    public final void refreshThreats() {
        // Uses the LiveData's latest value. Before any value arrives it is null and nothing is
        // sent; an empty list is still passed on.
        List<RecordItem> threats = viewModel.getThreats().getValue();
        if (threats != null) {
            getPresenter().removeThreats(threats);
        }
    }

    /**
     * A null list is ignored. Any other list fills the adapter, so an empty one clears the shown
     * threats. A non-empty list sets the title, using the detections title when any entry is
     * unsafe. An empty list notifies onEmptyListener, then tracks the page view.
     */
    public final void showThreats(List<RecordItem> threats) {
        if (threats != null) {
            adapter.setItems(threats);
            if (threats.size() > 0) {
                ((EmsActionBar) getContainer()).setTitle(ThreatUtils.hasUnsafeEntry(threats) ? R.string.menu_unresolved_detections : R.string.menu_unresolved_threats);
            } else {
                if (onEmptyListener != null) {
                    onEmptyListener.run();
                }
                // The page view is tracked only on this empty branch, never while threats are
                // listed.
                trackPageView();
            }
        }
    }
}
