/*
 * Serves settings from the single defaults object held by the located CustomConfigStore.
 */
package unnamed;

public class ModuleProvider2 implements ComponentEventRouter
{
	/**
	 * The class argument is ignored and the cast is unchecked, so a type mismatch shows only where
	 * the caller uses the result.
	 */
	public <T extends SettingsCache> T getModule(Class<T> cls)
	{
		return (T) ServiceLocator2.getService(CustomConfigStore.class).getDefaults();
	}

	/**
	 * The CustomConfigStore defaults when they are a cls, else null.
	 */
	public <T extends SettingsCache> T findModule(Class<T> cls)
	{
		SettingsCache defaults = ServiceLocator2.getService(CustomConfigStore.class).getDefaults();
		return cls.isInstance(defaults) ? cls.cast(defaults) : null;
	}

	public <T> T execute(ConfigSetting<T> setting)
	{
		return getModule(SettingsCache.class).getValue(setting);
	}
}
