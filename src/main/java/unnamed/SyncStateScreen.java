/*
 * Base handler holding an update status and a current item, exposed through @Handler methods keyed
 * in SettingKeys3. setSyncState stores a new status and executes VERSION_CHECK_STATE_CHANGED only
 * when the value differs. persistCurrentItem saves the current item's name under
 * lastRequestedUpdateForVersion when an item is set.
 */
package unnamed;

import com.quanorix.framework.commands.AbstractHandler;
import com.quanorix.framework.commands.Handler;

public abstract class SyncStateScreen extends AbstractFeatureHandler {
	/**
	 * Starts as UP_TO_DATE, so a first setSyncState(UP_TO_DATE) sends no event.
	 */
	public UpdateStatus syncState = UpdateStatus.UP_TO_DATE;
	public FileEntry2 currentItem;

	@Handler(declaredIn = SettingKeys3.class, key = "${1630}")
	public FileEntry2 getCurrentItem() {
		return currentItem;
	}

	@Handler(declaredIn = SettingKeys3.class, key = "${1625}")
	public UpdateStatus getSyncState() {
		return syncState;
	}

	@Handler(declaredIn = SettingKeys3.class, key = "${1628}")
	public void persistCurrentItem() {
		if (getCurrentItem() != null) {
			getStateComponent().put(AppSettings2.lastRequestedUpdateForVersion, getCurrentItem().getName());
		}
	}

	public void setSyncState(UpdateStatus syncState) {
		if (syncState != this.syncState) {
			this.syncState = syncState;
			getCoreComponent().execute(PreferenceKeys2.VERSION_CHECK_STATE_CHANGED, syncState);
		}
	}

	@AbstractHandler
	@Handler(declaredIn = SettingKeys3.class, key = "${1631}")
	public void onDataChanged() {
	}

	@AbstractHandler
	@Handler(declaredIn = SettingKeys3.class, key = "${1632}")
	public void onQueryChanged(String query) {
	}

	@Handler(declaredIn = SettingKeys3.class, key = "${1629}")
	public boolean isEnabled() {
		return true;
	}
}
