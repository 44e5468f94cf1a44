/*
 * Keeps the app's launcher aliases in line with the payment protection state. onPrepare subscribes
 * stateObserver to the feature's enabled-state LiveData, and onDeactivated removes it.
 * onProtectionStateChanged stores the new state and enables or disables the safe launcher alias.
 * Under an active policy it may also run a timed sequence that disables both aliases and
 * re-enables them on the main thread after 15 and 30 seconds. updateInProgress blocks further
 * changes until the delayed task given true ends the sequence and replays the current state.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import androidx.lifecycle.LiveData;

import com.quanorix.ems.gui.AliasSafeLauncherActivity;
import com.quanorix.ems.gui.MainActivityAlias;
import com.quanorix.framework.commands.Handler;

public class SafeLauncherController extends AbstractFeatureHandler {

	public LiveData<Boolean> protectionState;
	/**
	 * Set while a policy-driven disable-and-reenable sequence is pending; cleared by whichever
	 * delayed enable task is given true.
	 */
	public boolean updateInProgress = false;
	/**
	 * Most recently created update task, kept so the next call can cancel it before replacing it.
	 */
	public Task pendingTask;

	/**
	 * A single observer instance is kept so that the same object can be removed in onDeactivated.
	 */
	public final ValueCallback<Boolean> stateObserver = value -> onProtectionStateChanged(value);

	private void enableAliases(boolean isEnabled) {
		updateLauncherState(isEnabled);
	}

	private void enableMainAlias(boolean isEnabled) {
		setAliasEnabled(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, MainActivityAlias.class);
		if (isEnabled) {
			// Only the task given true resets the flag and replays the current LiveData value
			// through onProtectionStateChanged.
			updateInProgress = false;
			onProtectionStateChanged(protectionState.getValue());
		}
	}

	private void enableSafeLauncher(boolean isEnabled) {
		setAliasEnabled(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, AliasSafeLauncherActivity.class);
		if (isEnabled) {
			updateInProgress = false;
			onProtectionStateChanged(protectionState.getValue());
		}
	}

	@Override
	public void onDeactivated() {
		if (protectionState != null) {
			protectionState.removeObserver(stateObserver);
		}

		super.onDeactivated();
	}

	@Override
	public void onPrepare() {
		super.onPrepare();
		// The LiveData is fetched before observing; observeForever keeps the observer active until
		// onDeactivated removes it.
		protectionState = getRouter(PaymentProtectionFeature.class).getEnabledState();
		protectionState.observeForever(stateObserver);
	}

	public final Task createUpdateTask(boolean isEnabled) {
		if (pendingTask != null) {
			MainThreadExecutor.getInstance().cancelTask(pendingTask);
		}
		pendingTask = () -> enableAliases(isEnabled);
		return pendingTask;
	}

	public final Task createEnableMainAliasTask(boolean isEnabled) {
		return () -> enableMainAlias(isEnabled);
	}

	public final Task createEnableSafeLauncherTask(boolean lastProtectionState) {
		return () -> enableSafeLauncher(lastProtectionState);
	}

	public final PackageManager requirePackageManager() {
		return getApplicationContext().getPackageManager();
	}

	public final ComponentName getSafeLauncherComponent() {
		return new ComponentName(getApplicationContext(), AliasSafeLauncherActivity.class);
	}

	public final int getSafeLauncherState() {
		return requirePackageManager().getComponentEnabledSetting(getSafeLauncherComponent());
	}

	@Handler(declaredIn = ThreatScanSettings.class, key = "${1520}")
	public void onAppEvent(AppPackage appInfo) {
		// Reports only events for this app's own package, and only when protection is on and the
		// safe launcher's state is COMPONENT_ENABLED_STATE_DISABLED_USER.
		if (appInfo.getPackageName().equals(getApplicationContext().getPackageName())
			&& isProtectionEnabled()
			&& isSafeLauncherDisabled()) {
			notifyLauncherDisabled();
		}
	}

	public final boolean isProtectionEnabled() {
		// A null LiveData or a null value counts as not enabled.
		return protectionState != null && Boolean.TRUE.equals(protectionState.getValue());
	}

	public final boolean isPolicyActive() {
		return LauncherRefreshPolicy.isRequired() || HuaweiProtectedAppsHelper.isHuaweiDevice();
	}

	public final boolean isSafeLauncherDisabled() {
		return getSafeLauncherState() == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
	}

	public final void notifyLauncherDisabled() {
		getViewModel2(AnalyticsTracker.class).trackEvent(AnalyticsEvent2.BANKING_PROTECTION_SAFE_LAUNCHER_DISABLED);
	}

	public final void setAliasEnabled(int state, Class<?> aliasClass) {
		requirePackageManager().setComponentEnabledSetting(new ComponentName(getApplicationContext(), aliasClass),
				state, PackageManager.DONT_KILL_APP);
	}

	public final void updateLauncherState(Boolean lastProtectionState) {
		// Example: with false, both aliases are disabled and the main alias is re-enabled after
		// 15,000 ms by a task given true, which clears updateInProgress. With true, that task is
		// given false and only re-enables, and the safe launcher follows at 30,000 ms and clears
		// the flag.
		setAliasEnabled(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, MainActivityAlias.class);
		setAliasEnabled(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, AliasSafeLauncherActivity.class);

		MainThreadExecutor.getInstance().scheduleTask(createEnableMainAliasTask(!lastProtectionState), 15_000, true);
		if (lastProtectionState) {
			MainThreadExecutor.getInstance().scheduleTask(createEnableSafeLauncherTask(lastProtectionState), 30_000, true);
		}
	}

	public final void onProtectionStateChanged(Boolean lastProtectionState) {
		// Acts only when no sequence is pending and the value differs from the stored
		// safeLauncherIconEnabled setting; the setting is updated before anything else.
		if (!updateInProgress && !(lastProtectionState == getStateComponent()
				.get(BankingProtectionSettings.safeLauncherIconEnabled))) {
			getStateComponent().put(BankingProtectionSettings.safeLauncherIconEnabled, lastProtectionState);
			// Switching off under an active policy schedules the full alias update after 15,000 ms
			// and blocks further changes meanwhile; in either case the safe launcher alias is set
			// right away.
			if (!lastProtectionState && isPolicyActive()) {
				updateInProgress = true;
				MainThreadExecutor.getInstance()
						.scheduleTask(createUpdateTask(lastProtectionState), 15_000, true);
			}
			setAliasEnabled(lastProtectionState
					? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
					: PackageManager.COMPONENT_ENABLED_STATE_DISABLED, AliasSafeLauncherActivity.class);
		} else if (!getStateComponent().contains(BankingProtectionSettings.safeLauncherIconEnabled)) {
			getStateComponent().put(BankingProtectionSettings.safeLauncherIconEnabled, lastProtectionState);
			if (isPolicyActive()) {
				updateLauncherState(lastProtectionState);
			}
		}
	}
}
