/*
 * Rebuilds a feature from a protobuf message stored in the fragment arguments under KEY_FEATURE,
 * using the FeatureBuilder view model; returns null when that key is absent.
 */
package unnamed;

import android.os.Bundle;

public class FeatureHostFragment extends StartupWizardFragment {
    @Override
    public FeatureModel loadFeature() {
        Bundle args = getArgumentsOrEmpty();
        FeatureModel feature = null;
        if (args.containsKey("KEY_FEATURE")) {
            ProtoMessage2 featureProto = new ProtoMessage2();
            BundleUtils.readMessage(args, "KEY_FEATURE", featureProto);
            FeatureBuilder builder = getViewModel(FeatureBuilder.class);
            builder.setFeature(featureProto);
            feature = builder.build();
        }
        return feature;
    }
}
