/*
 * Page shown after an antivirus scan ends. onCreate observes the view model's scan result updates.
 * onViewCreated builds the statistics view, threat list adapter, app bar scroll helper and bottom
 * bar, then loadScanResults fills them from the current result. Each later update refreshes the
 * summary, list, background and remove button, and a result with no active threats closes the
 * page.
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
import com.quanorix.ems.antivirus.newgui.progress.ScanStatisticsComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsAntivirusBottomBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.List;

@FirstDive("Scan finished")
@AnalyticsName("Scan finished")
public class ScanResultsFragment extends BaseAntivirusPage implements ActionBarScreen, BottomBarHost2 {

    public ScanResultsViewModel viewModel;
    /**
     * statisticsComponent, adapter and scrollHelper are assigned in onViewCreated; onScanChanged
     * and loadScanResults dereference them, so they must run after it.
     */
    public ScanStatisticsComponent statisticsComponent;
    public ThreatListAdapter2 adapter;
    public AppBarScrollHelper scrollHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = getViewModel(ScanResultsViewModel.class);
        viewModel.getScanResultUpdates().observe(this, this::onScanChanged);
    }

    @Override
    public boolean onBackPressed() {
        // The back press is reported as handled, and closing is left to the view model, as with
        // the Close button.
        viewModel.close();
        return true;
    }

    public final void onScanChanged(ScanResult3 result) {
        // A null result counts as zero threats, so it closes the page just like a result whose
        // active threats are all gone.
        int threatCount = result != null ? result.countActive() : 0;

        if (threatCount > 0) {
            // Here the summary is built from the active items, whereas bindStatistics summarizes
            // the main items.
            statisticsComponent.updateThreatsSummary(result.getActiveItems());
            adapter.setItems(result.getActiveItems());
            updateBackground();
            updateRightButton();
            scrollHelper.update();
        } else {
            viewModel.close();
        }
    }

    @Override
    public ViewGroup getBottomBarView() {
        // setupLeftButton and setupRightButton cast this view to EmsAntivirusBottomBar, so it must
        // be the bar made by createBottomBar.
        return BottomBarAccessor.getBottomBar(this);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        ((EmsActionBar) getContainer()).setTitle(ResourceHelper.getString2(R.string.menu_antivirus));

        statisticsComponent = (ScanStatisticsComponent) root.findViewById(R.id.statistics);
        statisticsComponent.attachLifecycleOwner(this);
        adapter = new ThreatListAdapter2();
        // A click opens the detail page for the clicked item; the index is ignored.
        adapter.setClickListener(this::onItemSelected);

        RecyclerView list = (RecyclerView) root.findViewById(R.id.antivirus_scan_page_content);
        list.setLayoutManager(new LinearLayoutManager(root.getContext()));
        list.setItemAnimator(null);
        list.setAdapter(adapter);

        // The app bar is in this page's layout beside the list (as ScanProgressFragment2 finds it):
        // getRootView() is the page's action bar (ViewHost), which holds no app bar.
        scrollHelper = new AppBarScrollHelper((AppBarLayout) root.findViewById(R.id.main_appbar_layout), list);
        scrollHelper.update();

        // The left button is set once here and always closes; the right one is set through
        // updateRightButton, and only when the list has items.
        setupLeftButton();

        loadScanResults();

        LocaleUtils.refreshView(root);
    }

    private void onItemSelected(int index, RecordItem item) {
        openDetails(item);
    }

    private void onCloseClicked(View view) {
        viewModel.close();
    }

    private void onRemoveClicked(View view) {
        openThreatList();
    }

    public final void loadScanResults() {
        updateBackground();

        // The view model is told that the results are on screen before the result is read.
        viewModel.onResultsDisplayed();
        ScanResult3 result = viewModel.getScanResult();

        bindStatistics(result);

        // With a null result, the list keeps any items it already had, and updateRightButton shows
        // the remove button only if those items exist.
        if (result != null) {
            List<RecordItem> items = result.getActiveItems();
            adapter.setItems(items);
        }

        updateRightButton();
    }

    public final void bindStatistics(ScanResult3 result) {
        // The target line is hidden and progress is set to 100 even for a null result; those are
        // then the only settings applied.
        statisticsComponent.setScanTargetVisibility(false);
        statisticsComponent.setProgress(100);

        if (result != null) {
            statisticsComponent.updateThreatsSummary(result.getMainItems());
            statisticsComponent.setScanLevel(result.getVersion());
            statisticsComponent.setScannedFilesCount(result.getScanCount());
            statisticsComponent.setDuration(result.getTimeMillis());

            if (result.isFinished()) {
                statisticsComponent.setScanDetailText(R.string.antivirus_scan_canceled);
            } else {
                statisticsComponent.setScanDetailText(R.string.antivirus_scan_finished);
            }
        }
    }

    public final void openDetails(RecordItem item) {
        ThreatDetailFragment fragment = new ThreatDetailFragment();
        fragment.setThreat(item);

        getNavigator().openPage(fragment);
    }

    /**
     * Removes every active item of the current result through the threat handler; a null result
     * does nothing.
     */
    public final void openThreatList() {
        ScanResult3 result = viewModel.getScanResult();

        if (result != null) {
            List<RecordItem> items = result.getActiveItems();
            getThreatHandler().removeThreats(items);
        }
    }

    public final void setupLeftButton() {
        ((EmsAntivirusBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_close);
        ((EmsAntivirusBottomBar) getBottomBarView()).setLeftClickListener(this::onCloseClicked);
        ((EmsAntivirusBottomBar) getBottomBarView()).setLeftButtonVisible(true);
    }

    /**
     * The label depends on the adapter's items: "remove detections" when
     * ThreatUtils.hasUnsafeEntry finds one, otherwise "remove threats".
     */
    public final void setupRightButton() {
        ((EmsAntivirusBottomBar) getBottomBarView()).setRightButtonText(ThreatUtils.hasUnsafeEntry(adapter.getItems())
                ? R.string.antivirus_remove_detections : R.string.antivirus_remove_threats);
        ((EmsAntivirusBottomBar) getBottomBarView()).setRightClickListener(this::onRemoveClicked);
        ((EmsAntivirusBottomBar) getBottomBarView()).setRightButtonVisible(true);
    }

    public final void updateRightButton() {
        // Only ever shows the button; an empty list leaves it as it was.
        if (adapter.getItems().size() > 0) {
            setupRightButton();
        }
    }

    public final void updateBackground() {
        // The drawable comes from the view model's result state, with the OK background passed as
        // the fallback; a null root view skips the change.
        View root = getRootView();
        if (root != null) {
            root.setBackgroundResource(ScanProgressResources.getProgressBackgroundRes(viewModel.getResultState(),
                                                                                      R.drawable.scan_progress_ok_background));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.antivirus_scan_page;
    }

    /**
     * The page frame is built by ActionBarFactory2 and BottomBarFactory, each given this page as
     * host.
     */
    @Override
    public ViewGroup createView(Context container) {
        return ActionBarFactory2.createRootView(this, container);
    }

    @Override
    public EmsActionBar createActionBar(Context container) {
        return ActionBarFactory2.createActionBar(this, container);
    }

    @Override
    public ViewGroup createContentView(Context container) {
        return BottomBarFactory.createContainer(this, container);
    }

    @Override
    public EmsAntivirusBottomBar createBottomBar(Context container) {
        return BottomBarFactory.createBottomBar(this, container);
    }

    @Override
    public ViewGroup getContainer() {
        // onViewCreated casts this to EmsActionBar to set the title, so the view returned here
        // must be that action bar.
        return PageRootHelper.getRootViewGroup(this);
    }
}
