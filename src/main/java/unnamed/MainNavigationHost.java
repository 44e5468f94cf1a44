package unnamed;

public class MainNavigationHost extends AbstractNotificationCenter
{
    @Override
    public NotificationTypeRegistry createFactory()
    {
        // The factory is fetched as a component, not constructed here (AppModuleRegistrar2 binds it static).
        return ClassFinder.find(NotificationRegistry2.class);
    }
}
