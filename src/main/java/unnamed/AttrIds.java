package unnamed;

public final class AttrIds {

	/**
	 * The order matters, because FIRST and SECOND index into this array.
	 */
	public static final int[] ATTR_IDS =
		{
			2130903139,
			2130903208,
			2130903563,
		};

	/** Index of the first attribute in ATTR_IDS */
	public static final int FIRST = 0;

	/** Index of the second attribute in ATTR_IDS */
	public static final int SECOND = 1;
}
