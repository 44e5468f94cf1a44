package unnamed;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A page's view model that builds the permission model of a feature (or of a stored request) and
 * asks for its permissions where the system no longer shows its own dialog.
 */
public class FeatureBuilder extends ViewModel {
    private Feature feature;
    private ProtoMessage2 featureData;

    public void setFeature(Feature feature) {
        this.feature = feature;
        this.featureData = null;
    }

    /**
     * A stored request (a feature's group with the entries that are missing).
     */
    public void setFeature(ProtoMessage2 featureData) {
        this.featureData = featureData;
        this.feature = null;
    }

    /**
     * The model of the request set last, or null when none is set.
     */
    public FeatureModel build() {
        if (featureData != null) {
            return new FeatureModel(featureData);
        }
        return feature != null ? new FeatureModel(feature) : null;
    }

    public FeatureModel getFeatureModel(Feature feature) {
        setFeature(feature);
        return build();
    }

    /**
     * Marks the permissions as asked for. When the system will not ask for them any more
     * (fromSettings), the app's settings screen is opened, and each permission is announced as soon
     * as the user grants it there.
     */
    public void onPermissionsRequested(List<String> permissions, boolean fromSettings) {
        FeatureModel.markAsked(permissions);
        if (fromSettings) {
            SettingsIntents.openAppDetailsSettings(AppInfo.getContextPackageName());
            EventBus3.postWithParams(PreferenceKeys2.PERMISSIONS_FROM_SETTINGS_REQUESTED, new ArrayList<>(permissions));
        }
    }
}
