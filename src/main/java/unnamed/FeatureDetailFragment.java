package unnamed;

import android.os.Bundle;

public class FeatureDetailFragment extends StartupPermissionPage
{

	@Override
	public FeatureModel loadPermissionController()
	{
		// Returns null when the arguments lack "KEY_FEATURE"; otherwise the model is built from
		// the stored message.
		Bundle args = getArgumentsOrEmpty();

		FeatureModel featureModel = null;
		if (args.containsKey("KEY_FEATURE"))
		{
			ProtoMessage2 value2 = new ProtoMessage2();
			BundleUtils.readMessage(args, "KEY_FEATURE", value2);

			FeatureBuilder builder = getViewModel(FeatureBuilder.class);
			builder.setFeature(value2);
			featureModel = builder.build();
		}

		return featureModel;
	}

	@Override
	public String getPermissionTitle()
	{
		return ResourceHelper.getString2(getPermissionViewModel().getHeaderMode());
	}
}
