/*
 * Contract for queueing and processing lists of package info, with state, stop and readiness
 * calls.
 */
package unnamed;

import java.util.List;

public interface ProcessingQueue {

	void enqueue(final List<PackageInfoHolder> entries);

	void applyState(final boolean appsStarted, final SettingState resumeState);

	void stop();

	SettingsValue<List<PackageInfoHolder>> process(final List<PackageInfoHolder> entries);

	boolean isReady();
}
