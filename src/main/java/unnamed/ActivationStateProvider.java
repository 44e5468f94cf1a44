package unnamed;

/**
 * Gives access to a FeatureRegistry.
 */
public interface ActivationStateProvider
{
	FeatureRegistry getFeatureRegistry();
}
