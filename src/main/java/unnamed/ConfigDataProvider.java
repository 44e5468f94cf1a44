/*
 * Declares one data request returning ItemType3, created through newDataRequest; Keys.KEY repeats
 * its key string.
 */
package unnamed;

public class ConfigDataProvider extends RequestFactory
{
	public static final CommandType<ItemType3> itemRequest = newDataRequest("${298}", ItemType3.class);

	public interface Keys {
		String KEY = "${298}";
	}
}
