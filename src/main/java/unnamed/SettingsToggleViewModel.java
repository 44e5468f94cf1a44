/*
 * Exposes a toggle's enabled state, plus a combined state that is true when either a separate
 * feature flag or the toggle is on. The constructor registers with the license component, posts
 * the stored value, and makes combinedState recompute whenever enabledData changes. setEnabled
 * writes the new value to storage first and then posts it.
 */
package unnamed;

import android.content.Intent;

import androidx.lifecycle.MediatorLiveData;

public class SettingsToggleViewModel extends ComponentBase implements EventSubscriber
{
    public MutableLiveValue<Boolean> enabledData;
    public MediatorLiveData<Boolean> combinedState;
    
    public SettingsToggleViewModel() {
        this.enabledData = new MutableLiveValue<Boolean>();
        this.combinedState = new MediatorLiveData<Boolean>();
        this.getLicenseComponent().register(this);
        this.enabledData.postValue(this.getLicenseComponent().enqueue(SettingsDefinitions.activeInKey).getResult());
        this.combinedState.addSource(this.enabledData, enabled -> this.onEnabledChanged(enabled));
    }
    
    private void onEnabledChanged(final Boolean enabled) {
        this.updateCombined();
    }
    
    public MediatorLiveData<Boolean> getCombinedState() {
        return this.combinedState;
    }
    
    public MutableLiveValue<Boolean> getEnabledData() {
        return this.enabledData;
    }
    
    public boolean isFeatureEnabled() {
        return this.getLicenseComponent().receive(PreferenceKeys2.BOOLEAN_SETTING_7);
    }
    
    public void setEnabled(final boolean enabled) {
        this.getLicenseComponent().enqueueWith(SettingsDefinitions.activeOutKey, enabled);
        this.enabledData.postValue(enabled);
    }
    
    public void storeIntent(final Intent intent) {
        this.getLicenseComponent().execute(PreferenceKeys2.INTENT_SETTING, intent);
    }
    
    public final void updateCombined() {
        // A null enabledData value counts as off. The feature flag is read fresh on each call, but
        // a recompute only happens when enabledData emits.
        this.combinedState.postValue(this.isFeatureEnabled() || (this.enabledData.getValue() != null && this.enabledData.getValue()));
    }
}
