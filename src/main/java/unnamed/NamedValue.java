package unnamed;

// Wraps string name; the integer argument is ignored
public class NamedValue
{
	public String name;

	/**
	 * The name is stored without a null check.
	 */
	public NamedValue(int value, String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
