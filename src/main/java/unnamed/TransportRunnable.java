package unnamed;

import com.google.android.datatransport.TransportScheduleCallback;

/**
 * Packages one send to run later. run passes the stored service, context, schedule callback and
 * event params to the static TransportService.send, so the whole call can be handed to an
 * executor.
 */
public final class TransportRunnable implements Runnable
{

    public final TransportContext transportContext;

    public final TransportScheduleCallback event;

    public final EventParams payload;

    public final TransportService scheduler;

    public TransportRunnable(
            TransportService scheduler,
            TransportContext transportContext,
            TransportScheduleCallback event,
            EventParams payload)
    {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.event = event;
        this.payload = payload;
    }

    public static Runnable create(
            TransportService scheduler,
            TransportContext transportContext,
            TransportScheduleCallback event,
            EventParams payload)
    {
        return new TransportRunnable(scheduler, transportContext, event, payload);
    }

    @Override
    public void run()
    {
        // send is static, so the service is passed as its first argument.
        TransportService.send(
                scheduler,
                transportContext,
                event,
                payload);
    }
}
