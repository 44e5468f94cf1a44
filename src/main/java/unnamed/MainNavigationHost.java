package unnamed;

public class MainNavigationHost extends AbstractNotificationCenter
{
    @Override
    public NotificationTypeRegistry createFactory()
    {
        // The factory is fetched as a component, not constructed here.
        return getComponentHandle(NotificationRegistry2.class);
    }
}
