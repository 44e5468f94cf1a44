package unnamed;

/**
 * Entity that has a name.
 */

public interface NamedItem {
	/**
	 * Get name of the item.
	 *
	 * @return item name
	 */
	String getName();
}
