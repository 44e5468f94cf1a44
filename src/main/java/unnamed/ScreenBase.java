package unnamed;

/**
 * Empty class combining BaseDetector with CompositeBridge.
 */
public class ScreenBase extends BaseDetector
	implements CompositeBridge
{
}
