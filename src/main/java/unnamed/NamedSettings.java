package unnamed;

/**
 * Pairs a key with its settings. Both fields are final and set once in the constructor. Neither
 * value is checked for null.
 */
public class NamedSettings {
	public final String key;
	public final WebThreatType settings;

	/**
	 * Constructor
	 * @param key The key of the item.
	 * @param settings The settings for the item.
	 */
	public NamedSettings(String key, WebThreatType settings) {
		this.key = key;
		this.settings = settings;
	}

	/**
	 * Gets the settings associated with this item.
	 * @return The settings.
	 */
	public WebThreatType getSettings() {
		return this.settings;	
	}

	/**
	 * Gets the key of this item.
	 * @return The key.
	 */
	public String getKey() {
		return this.key;
	}
}
