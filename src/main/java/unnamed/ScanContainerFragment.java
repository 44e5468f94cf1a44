/*
 * Container page for the scan flow that follows the scan state and shows the matching child page:
 * the menu when idle, progress while running, and results when an on-demand scan finishes. It
 * remembers the current screen so the same page is not reopened, and tells the pause controller
 * whether it is resumed.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Main container for fragments of ems2 scanning process.
 */
public class ScanContainerFragment extends BaseNavigationFragment {

	public enum ScanScreen {
		MENU, SCAN_PROGRESS, SCAN_FINISHED;
	}

	public ScanPauseController scanPauseController;

	public ScanViewModel scanViewModel;

	public ScanScreen currentScreen;

	@Override
	@NonNull
	public Navigator getActivationState() {
		return getNavigator();
	}

	@Override
	public void onPause() {
		super.onPause();
		scanPauseController.setResumed(false);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		scanViewModel = getViewModel(ScanViewModel.class);
		// Observed with the fragment as lifecycle owner, so state changes arrive only while it is
		// started.
		scanViewModel.getScanState().observe(this, this::onScanStateChanged);
		scanPauseController = getViewModel(ScanPauseController.class);
	}

	@Override
	public BaseFragmentController createNavigator() {
		return new NoAnimTransactionHelper(getChildFragmentManager(), getContainerId());
	}

	public final void onScanStateChanged(ScanViewModel.ScanState state) {
		ScanScreen newScreen = null;
		PageCommonFragment fragment = null;
		switch (state) {
			case IDLE:
				newScreen = ScanScreen.MENU;
				fragment = new AntivirusMainPageFragment();
				break;
			case RUNNING:
				newScreen = ScanScreen.SCAN_PROGRESS;
				fragment = new ScanProgressFragment2();
				break;
			case ON_DEMAND_SCAN_FINISHED:
				newScreen = ScanScreen.SCAN_FINISHED;
				fragment = new ScanResultsFragment();
				break;
		}

		// A repeated state is ignored, so RUNNING then RUNNING opens the progress page once; a
		// state not matched above leaves newScreen null and changes nothing.
		if (newScreen != null && currentScreen != newScreen) {
			getNavigatorHost().openPage(fragment);
			currentScreen = newScreen;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		scanPauseController.setResumed(true);
	}

	@Override
	public void onDestroyView() {
		// Cleared so that the first state seen after the view is recreated opens its page again.
		currentScreen = null;
		super.onDestroyView();
	}
}
