/*
 * Page shown while a scan runs. It builds an action bar and a bottom bar with a cancel button,
 * shows scan statistics in a header view and lists found items in a RecyclerView. Each snapshot
 * from the view model's status data updates the statistics, prepends new items, scrolls to the top
 * and picks a background from the scan status level. Cancelling applies the user update policy and
 * then asks the scan facade to act, passing a reason text.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.quanorix.commontools.core.module.modules.analytics.AnalyticsName;
import com.quanorix.ems.antivirus.newgui.progress.ScanStatisticsComponent;
import com.quanorix.ems.guipages.actionbars.EmsActionBar;
import com.quanorix.ems.guipages.bottombars.EmsAntivirusBottomBar;
import com.quanorix.ems.reporting.firstdive.FirstDive;
import com.quanorix.ems2.tele2.R;
import com.google.android.material.appbar.AppBarLayout;

@AnalyticsName("Scan progress")
@FirstDive("Scan progress")
public class ScanProgressFragment2 extends PageCommonFragment implements ActionBarScreen, BottomBarHost2 {

	public ThreatsStatusViewModel viewModel;

	public RecyclerView recyclerView;

	public ScanStatisticsComponent statisticsView;

	public ThreatListAdapter2 adapter;

	public AppBarScrollHelper appBarHelper;

	@Override
	public int getLayoutRes() {
		return R.layout.antivirus_scan_page;
	}

	@Override
	public ViewGroup createView(Context context) {
		return ActionBarFactory2.createRootView(this, context);
	}

	@Override
	public EmsActionBar createActionBar(Context context) {
		return ActionBarFactory2.createActionBar(this, context);
	}

	@Override
	public ViewGroup createContentView(Context context) {
		return BottomBarFactory.createContainer(this, context);
	}

	@Override
	public EmsAntivirusBottomBar createBottomBar(Context context) {
		return BottomBarFactory.createBottomBar(this, context);
	}

	@Override
	public ViewGroup getBottomBarView() {
		return BottomBarAccessor.getBottomBar(this);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The statistics view must be found here, before refreshScanTarget and any progress
		// update, because both write to it.
		statisticsView = view.findViewById(R.id.statistics);
		statisticsView.attachLifecycleOwner(this);
		((EmsActionBar) getContainer()).setTitle(ResourceHelper.getString2(R.string.menu_antivirus));

		recyclerView = view.findViewById(R.id.antivirus_scan_page_content);
		// The cast assumes the list's animator is a SimpleItemAnimator (the default one is); only a
		// null animator is skipped.
		SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
		if (itemAnimator != null) {
			// Turning change animations off makes updated rows redraw in place instead of
			// cross-fading.
			itemAnimator.setSupportsChangeAnimations(false);
		}
		recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
		adapter = new ThreatListAdapter2();
		recyclerView.setAdapter(adapter);
		// The app bar helper needs the list to be set up first, and update is called again
		// whenever items are added.
		appBarHelper = new AppBarScrollHelper((AppBarLayout) view.findViewById(R.id.main_appbar_layout), recyclerView);
		appBarHelper.update();

		setupBottomBar();
		updateBackground();

		// The scan target is shown right away from the current config, before any progress
		// snapshot arrives.
		refreshScanTarget();

		LocaleUtils.refreshView(view);
	}

	@Override
	public ViewGroup getContainer() {
		return PageRootHelper.getRootViewGroup(this);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		viewModel = getViewModel(ThreatsStatusViewModel.class);
		// Observed with the fragment as owner, so snapshots arrive only once it is started, after
		// onViewCreated has set the views this handler uses.
		viewModel.getStatusData().observe(this, this::onScanProgressChanged);
	}

	public final void refreshScanTarget() {
		ScanResult3 config = viewModel.getFeatureConfig();
		applyScanTarget(config);
	}

	public final void applyScanTarget(ScanResult3 config) {
		statisticsView.setScanTargetVisibility(true);
		// A null config still shows the target area, just without setting a scan level.
		if (config != null) {
			statisticsView.setScanLevel(config.getVersion());
		}
	}

	public final void setupBottomBar() {
		((EmsAntivirusBottomBar) getBottomBarView()).setLeftButtonText(R.string.common_cancel);
		((EmsAntivirusBottomBar) getBottomBarView()).setLeftClickListener(v -> onCancelClicked(v));
		((EmsAntivirusBottomBar) getBottomBarView()).setLeftButtonVisible(true);
	}

	public final void updateResults(ScanSnapshot snapshot) {
		if (snapshot.hasItems()) {
			// New items are inserted at position 0 so the newest appear on top; the list is
			// scrolled to the top even when the snapshot has no items.
			adapter.addItems(0, snapshot.getItems());
			appBarHelper.update();
		}
		recyclerView.scrollToPosition(0);
	}

	public final void updateBackground() {
		// This is skipped when the view is gone; the default drawable is passed as the fallback
		// resource.
		if (getView() != null) {
			int resource = ScanProgressResources.getProgressBackgroundRes(viewModel.getScanStatusLevel(), R.drawable.scan_progress_default_background);
			getView().setBackgroundResource(resource);
		}
	}

	public final void onScanProgressChanged(ScanSnapshot snapshot) {
		bindProgress(snapshot);
		updateResults(snapshot);
		updateBackground();
	}

	public final void bindProgress(ScanSnapshot snapshot) {
		statisticsView.setProgress(snapshot.getProgress());
		statisticsView.setDuration(snapshot.getDuration());
		statisticsView.setScannedFilesCount(snapshot.getScannedFilesCount());
		statisticsView.setScanTarget(snapshot.getScanTarget());
		statisticsView.updateThreatsSummary(viewModel.getThreats());
		statisticsView.setScanDetailText(snapshot.getDetailText());
	}

	/**
	 * Applies the user update policy before asking the scan facade to act, passing a fixed reason
	 * string.
	 */
	private void onCancelClicked(View v) {
		viewModel.applyUserUpdatePolicy();
		getViewModel(ScanFacade.class).scanPath("Cancel scan manually");
	}
}
