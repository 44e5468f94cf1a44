/*
 * Base for a feature handler tied to one remote-config experiment key. On prepare it hands the
 * locally stored value for the key to setExperimentValue, then observes the remote config live
 * data; each emission reads the key's string, caches it in experimentValue and passes it to
 * applyExperimentValue. The other methods save or reset the stored String setting and add or
 * remove the experiment id and variant as analytics parameters.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

public abstract class ExperimentSettingsBase extends AbstractFeatureHandler {
    /**
     * Last value read from remote config; null until the first emission.
     */
    public String experimentValue;

    private void onExperimentLoaded(PrefixedDataStore dataStore) {
        String experimentValue = dataStore.getString(getExperimentKey());
        this.experimentValue = experimentValue;
        applyExperimentValue(experimentValue);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        PropertyStoreAdapter propertyStoreAdapter = getViewModel2(PropertyStoreAdapter.class);
        // The stored value reaches the subclass before the remote observer is registered on the
        // next line.
        setExperimentValue(propertyStoreAdapter.get(createExperimentSetting()));
        observeExperimentChanges();
    }

    public void addExperimentToAnalytics(@NonNull String experimentValue) {
        DumpCounter firebaseAnalytics = getPresenter(DumpCounter.class);
        // Parameters are set only when an analytics presenter exists and the value is not blank,
        // so a blank variant leaves any earlier parameters in place.
        if (firebaseAnalytics != null && !StringUtils2.isBlank(experimentValue)) {
            firebaseAnalytics.putParam("experimentID", getExperimentKey());
            firebaseAnalytics.putParam("experimentVariant", experimentValue);
        }
    }

    @Nullable
    public String getExperimentValue() {
        return experimentValue;
    }

    public abstract String getExperimentKey();

    public abstract void setExperimentValue(String experimentValue);

    public abstract void applyExperimentValue(@Nullable String experimentValue);

    @VisibleForTesting
    public Preference<String> createExperimentSetting() {
        return SettingKeyFactory.create(getExperimentKey(), String.class, "");
    }

    public final void observeExperimentChanges() {
        // The observer is registered without a lifecycle owner and nothing here removes it, so
        // each call adds another registration.
        getRouter(RemoteConfigController.class).getConfigLiveData().observeForever(experiment -> onExperimentLoaded(experiment));
    }

    public void removeExperimentSetting() {
        PropertyStoreAdapter propertyStoreAdapter = getViewModel2(PropertyStoreAdapter.class);
        propertyStoreAdapter.reset(createExperimentSetting());
    }

    public void clearExperimentAnalytics() {
        DumpCounter firebaseAnalytics = getPresenter(DumpCounter.class);
        // The id and variant are held by both the screen tracker and the event tracker, so each
        // key is removed from both.
        if (firebaseAnalytics != null) {
            firebaseAnalytics.screenTracker.removeProperty("experimentID");
            firebaseAnalytics.eventTracker.removeProperty("experimentID");
            firebaseAnalytics.screenTracker.removeProperty("experimentVariant");
            firebaseAnalytics.eventTracker.removeProperty("experimentVariant");
        }
    }

    public void saveExperimentSetting(String valueMaybe) {
        PropertyStoreAdapter propertyStoreAdapter = getViewModel2(PropertyStoreAdapter.class);
        propertyStoreAdapter.put(createExperimentSetting(), valueMaybe);
    }
}
