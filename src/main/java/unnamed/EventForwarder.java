package unnamed;

import android.content.Context;

public class EventForwarder implements ErrorReportSubscriber, ComponentProvider4
{
    /**
     * Resolved once at construction. While it is null, forwardEvent drops events.
     */
    public DumpCounter eventSink = getPresenter(DumpCounter.class);

    @Override
    public int getEventMask()
    {
        return 512;
    }

    @Override
    public void onEvent(ErrorReport event)
    {
        // Message and extras map are wrapped together into one NamedValues.
        forwardEvent(new NamedValues(event.getMessage(), event.getExtrasMap()));
    }

    public final void forwardEvent(NamedValues event)
    {
        DumpCounter eventSink = this.eventSink;
        if (eventSink != null)
        {
            eventSink.trackEvent(event);
        }
    }

    @Override
    public DependencyProvider getEnvironment()
    {
        // Every lookup in this class delegates to ComponentAccessKt with this instance.
        return ComponentAccessKt.getEnvironment(this);
    }

    @Override
    public Context getApplicationContext()
    {
        return ComponentAccessKt.getAppContext(this);
    }

    @Override
    public <T extends BaseCallback> T getRouter(Class<T> router)
    {
        return (T) ComponentAccessKt.getModule(this, router);
    }

    @Override
    public <T extends ComponentEventRouter> T getViewModel2(Class<T> viewModel)
    {
        return (T) ComponentAccessKt.getFeature(this, viewModel);
    }

    @Override
    public <T extends ServiceProvider> T getPresenter(Class<T> presenter)
    {
        return (T) ComponentAccessKt.getComponent(this, presenter);
    }
}
