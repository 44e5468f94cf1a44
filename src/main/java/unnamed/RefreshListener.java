package unnamed;

/**
 * Reads the stored enabled setting and receives the hooks that run when the enabled state flips.
 */
public interface RefreshListener {

	void onEnabled();

	boolean readSetting();

	void onDisabled();
}
