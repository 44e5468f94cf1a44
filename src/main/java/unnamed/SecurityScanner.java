package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Służy do uruchamiania i monitorowania skanowania.
 * Nadzoruje czas zakończenia skanowania.
 * Przechowuje bieżący wynik (wykrycia, progres) oraz filtr wyników.
 */
public class SecurityScanner implements ComponentProvider4 {
	/**
	 * Guards start() so the controller is started once per instance.
	 */
	public boolean started;
	public ScanWatchdog watchdog = new ScanWatchdog();
	public FrameRequest request;
	public ScanResult3 result;
	public ScanSnapshot snapshot;
	public ScanSession controller;

	/**
	 * Creates security scanner instance using provided scan request.
	 */
	public SecurityScanner(final FrameRequest request, final ScanSession controller) {
		this.request = request;

		result = new ScanResult3(request);
		FeatureSettingsBridge featurePresenter = getPresenter(FeatureSettingsBridge.class);
		// Filters start from FeatureSettingsBridge and can later be replaced through applyFilters.
		result.setFilters(featurePresenter.isDefaultEnabled(), featurePresenter.isFeatureEnabled());
		snapshot = new ScanSnapshot();

		this.controller = controller;
	}

	/**
	 * Starts the scanning process.
	 */
	public void start() {
		if (!started) {
			watchdog.markTerminationStart();
			result.markFinished();

			controller.start();

			// Set after controller.start(), so if start throws, started stays false and a later
			// call tries again.
			started = true;
		}
	}

	/**
	 * Pause the scan.
	 */
	public void pause() {
		// Pausing leaves the watchdog alone. resumeScan restarts it.
		controller.pause();
	}

	/**
	 * Copies existing scan snapshot.
	 *
	 * @return copied snapshot data.
	 */
	public ScanSnapshot copySnapshot() {
		ScanSnapshot copy = new ScanSnapshot();
		// The copy takes the result's main items, not the snapshot's stored sources. foundCount is
		// copied separately because populate does not take it.
		copy.populate(snapshot.getDetails(), snapshot.getTimeMillis(), false, result.getMainItems(), snapshot.getTrigger());
		copy.setFoundCount(snapshot.getFoundCount());
		return copy;
	}

	/**
	 * Takes snapshot of the existing scan data - leaves scan data empty.
	 * @return taken snapshot data.
	 */
	public ScanSnapshot takeSnapshot() {
		// The caller owns the copy. After the reset, the next call returns only data gathered
		// since.
		ScanSnapshot copy = new ScanSnapshot(snapshot);
		snapshot.reset();
		return copy;
	}

	/**
	 * Scan result.
	 */
	public ScanResult3 getScanResult() {
		return result;
	}

	public boolean isStarted() {
		return started;
	}

	public boolean isTerminationOverdue() {
		return watchdog.isTerminationOverdue();
	}

	public boolean isFinished() {
		return watchdog.isFinished();
	}

	public boolean isRequestDirty() {
		return request.isDirty();
	}

	public boolean isChargingScan() {
		return request.getType() == ScanResult3.ScanTrigger.SCAN_WHILE_CHARGING;
	}

	/**
	 * Stores scan length time and scan entry count.
	 *
	 * @param timeMillis time of scan.
	 * @param entryCount number of scanned entries.
	 */
	public void recordTiming(final long timeMillis, final int entryCount) {
		watchdog.logLongScan(entryCount);
		result.setTimeAndCount(timeMillis, entryCount);
	}

	/**
	 * Applies filters on the result from the scan.
	 */
	public void applyFilters(final boolean applyPua, final boolean applyUnsafe) {
		result.setFilters(applyPua, applyUnsafe);
	}

	/**
	 * Resumes the scan after pauses.
	 */
	public void resumeScan() {
		watchdog.start();
		controller.resume();
	}

	/**
	 * Updates progress of the scan.
	 *
	 * @param data result report from the scan.
	 */
	public void updateProgress(final ScanReport2 data) {
		// Every progress report refreshes the watchdog with the report's source.
		watchdog.notifyRefresh(data.getSource());

		List<RecordItem> dataItems = data.getItems();
		// A null item list counts as 0 items.
		int itemCount = dataItems != null ? dataItems.size() : 0;

		ScanProgress progress = new ScanProgress();
		progress.update(0, data.getDetectedCount(), 0, itemCount, data.getLabel());

		// Excluded items are dropped before storing, while itemCount above counts the unfiltered
		// list.
		List<RecordItem> sources = result.filterExcluded(dataItems);
		snapshot.populate(progress, data.getDurationMs(), false, sources, data.getType());
		snapshot.setFoundCount(data.getScannedCount());
		// Must follow populate and setFoundCount, so result copies the just-stored time and count.
		result.setTimeAndCount(snapshot.getTimeMillis(), snapshot.getScanCount());
	}

	@Override
	public DependencyProvider getEnvironment() {
        return ComponentAccessKt.getEnvironment(this);
	}

	@Override
	public <T extends ComponentEventRouter> T getViewModel2(Class<T> c) {
        return (T) ComponentAccessKt.getFeature(this, c);
	}

	@Override
	public Context getApplicationContext() {
        return ComponentAccessKt.getAppContext(this);
	}

	@Override
	public <T extends ServiceProvider> T getPresenter(Class<T> c) {
        return (T) ComponentAccessKt.getComponent(this, c);
	}

	@Override
	public <T extends BaseCallback> T getRouter(Class<T> c) {
        return (T) ComponentAccessKt.getModule(this, c);
	}
}
