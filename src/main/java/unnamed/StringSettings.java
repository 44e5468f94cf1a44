/*
 * Resolves a value for the key through PlaceholderResolver.resolveAll, obtained from this
 * component.
 */
package unnamed;

public class StringSettings extends ComponentBase
{
	public String getStringValue(String key)
	{
		return getViewModel2(PlaceholderResolver.class).resolveAll(key);
	}
}
