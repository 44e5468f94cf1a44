package unnamed;

/**
 * Gives access to the Navigator of the pages it hosts.
 */
public interface ActivationStateProvider
{
	Navigator getActivationState();
}
