package unnamed;

/**
 * Defers one send to the scheduler. The context, event and payload are fixed when the runnable is
 * created.
 */
public final class TransportRunnable implements Runnable
{

    public final TransportContext transportContext;

    public final EventModel event;

    public final EventParams payload;

    public final TransportScheduler scheduler;

    public TransportRunnable(
            TransportScheduler scheduler,
            TransportContext transportContext,
            EventModel event,
            EventParams payload)
    {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.event = event;
        this.payload = payload;
    }

    public static Runnable create(
            TransportScheduler scheduler,
            TransportContext transportContext,
            EventModel event,
            EventParams payload)
    {
        // Returned as a plain Runnable so callers can hand it to any executor.
        return new TransportRunnable(scheduler, transportContext, event, payload);
    }

    @Override
    public void run()
    {
        TransportScheduler.send(
                scheduler,
                transportContext,
                event,
                payload);
    }
}
