package unnamed;

public class ModuleProvider2 implements ComponentEventRouter
{
	/**
	 * cls is not used; every call returns the CustomConfigStore defaults cast to T.
	 */
	public <T extends SettingsCache> T getModule(Class<T> cls)
	{
		return (T) ServiceLocator2.getService(CustomConfigStore.class).getDefaults();
	}

	public <T> T execute(ConfigSetting<T> setting)
	{
		return getModule(SettingsCache.class).getValue(setting);
	}
}
