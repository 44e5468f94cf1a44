/*
 * Looks up the ecpDeviceName value from the PropertyStoreAdapter obtained through getViewModel2.
 */
package unnamed;

public class ConfigStringSource implements ComponentProvider4, ComponentEventRouter {

	public String getConfigValue()
	{
		return getViewModel2(PropertyStoreAdapter.class).get(AppSettings2.ecpDeviceName);
	}

}
