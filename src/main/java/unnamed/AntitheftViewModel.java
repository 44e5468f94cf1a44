/*
 * Bridges a settings presenter to observers and keeps one string setting through a task-queue
 * adapter. hasStoredValue is true only when getStoredValue returns a non-blank string, and
 * clearStoredValue and persistCurrentValue enqueue work on the same adapter.
 */
package unnamed;

import androidx.lifecycle.LiveData;

/*
 * ViewModel which handles anti theft specific logic.
 */
public class AntitheftViewModel extends ActivationViewModel
{

	public AntitheftViewModel() {
		super();
	}

	public LiveData<WebResponse<IdentityInfo>> getResultLiveData() {
		MutableLiveValue<WebResponse<IdentityInfo>> liveData = new MutableLiveValue<>();
		// Each call registers another observer on the presenter and returns a separate live value,
		// so callers should keep the first result rather than calling again.
		getPresenter(SettingsPresenter.class).observeChanges().observe(new ObserverCallback<WebResponse<IdentityInfo>>() {
			@Override
			public void onChanged(WebResponse<IdentityInfo> response) {
				super.onChanged(response);

				liveData.postValue(response);
			}
		});
		return liveData;
	}


	public boolean hasStoredValue() {
		return !StringUtils2.isBlank(getStoredValue());
	}


	public void persistCurrentValue() {
		// Reads the current value under one settings key and enqueues it under another key.
		String value = getViewModel2(ModuleProvider2.class).execute(SettingsRegistry2.stringSettingK0);
		getViewModel2(TaskQueueAdapter.class).enqueueWith(ScannerSettings.stringSetting, value);
	}

	public void submitValue(String permission) {
		getPresenter(SettingsPresenter.class).setStoredValue(permission);
	}

	public void clearStoredValue() {
		getViewModel2(TaskQueueAdapter.class).enqueue(SettingsKeys.firstKeySetting);
	}

	public String getStoredValue() {
		return getViewModel2(TaskQueueAdapter.class).enqueue(SettingsKeys.stringSetting).getResult();
	}
}
