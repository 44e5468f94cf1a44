package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps one bound connection to a remote service and runs the work handed to it, in order, on a
 * background handler thread of its own name. Work that arrives before the service is bound waits
 * and runs once it is; a lost or dead service is let go, so the next work binds again.
 *
 * @param <T> the service interface the binder is turned into
 */
public final class Scheduler<T extends IInterface> {
    /** One handler thread per scheduler name, shared by schedulers of the same service. */
    private static final Map<String, Handler> handlers = new HashMap<>();

    private final Context context;
    private final TagLogger logger;
    private final String name;
    private final Intent intent;
    private final Function<IBinder, T> converter;
    /** Work waiting for the binding; touched only on the handler thread. */
    private final List<CallbackRunnable> pending = new ArrayList<>();
    private final IBinder.DeathRecipient deathRecipient = this::onBinderDied;
    private boolean binding;
    @Nullable
    private ServiceConnection connection;
    @Nullable
    private T service;

    public Scheduler(Context context, TagLogger logger, String name, Intent intent, Function<IBinder, T> converter) {
        this.context = context;
        this.logger = logger;
        this.name = name;
        this.intent = intent;
        this.converter = converter;
    }

    /**
     * Runs the work on the handler thread, binding the service first when it is not bound. A
     * failure of the work goes to the work's own completion helper.
     */
    public final void execute(CallbackRunnable task) {
        enqueue(this, new ChainedTask(this, task.getCallback(), task));
    }

    /**
     * Unbinds the service on the handler thread, after the work handed in before this call. It is
     * posted as it is, not through execute, so that it never binds a service only to unbind it.
     */
    public final void unbindService() {
        enqueue(this, new ServiceUnbinder(this));
    }

    private Handler getHandler() {
        synchronized (handlers) {
            Handler handler = handlers.get(name);
            if (handler == null) {
                HandlerThread thread = new HandlerThread(name, Process.THREAD_PRIORITY_BACKGROUND);
                thread.start();
                handler = new Handler(thread.getLooper());
                handlers.put(name, handler);
            }
            return handler;
        }
    }

    private void runOrBind(CallbackRunnable task) {
        if (service == null && !binding) {
            logger.info("Initiate binding to the service.");
            pending.add(task);
            connection = new BoundServiceConnection(this);
            binding = true;
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                logger.info("Failed to bind to the service.");
                binding = false;
                connection = null;
                failPending(new RemoteException("Failed to bind to the service."));
            }
        } else if (binding) {
            logger.info("Waiting to bind to the service.");
            pending.add(task);
        } else {
            task.run();
        }
    }

    private void failPending(Exception failure) {
        for (CallbackRunnable task : pending) {
            TaskCompletionHelper<?> callback = task.getCallback();
            if (callback != null) {
                callback.trySetException(failure);
            }
        }
        pending.clear();
    }

    private void onBinderDied() {
        // Called on a binder thread: the cleanup runs on the handler like all other work.
        enqueue(this, new CallbackRunnable() {
            @Override
            public void execute() {
                logger.info("%s : Binder has died.", name);
                // Cleared first: a dead binder is not unlinked, its link is gone with it.
                service = null;
                unbind(Scheduler.this);
                failPending(new RemoteException(name + " : Binder has died."));
            }
        });
    }

    public static TagLogger getLogger(Scheduler<?> scheduler) {
        return scheduler.logger;
    }

    public static Context getContext(Scheduler<?> scheduler) {
        return scheduler.context;
    }

    @Nullable
    public static ServiceConnection getConnection(Scheduler<?> scheduler) {
        return scheduler.connection;
    }

    @Nullable
    public static <T extends IInterface> T getService(Scheduler<T> scheduler) {
        return scheduler.service;
    }

    public static <T extends IInterface> void setService(Scheduler<T> scheduler, @Nullable T service) {
        scheduler.service = service;
    }

    /** Posts the task to the scheduler's handler thread. */
    public static void enqueue(Scheduler<?> scheduler, Runnable task) {
        scheduler.getHandler().post(task);
    }

    /** Runs the task now if the service is bound, else queues it behind the binding. */
    public static void runChained(Scheduler<?> scheduler, CallbackRunnable task) {
        scheduler.runOrBind(task);
    }

    /** Runs the work that waited for the binding, in the order it came. */
    public static void runPending(Scheduler<?> scheduler) {
        List<CallbackRunnable> tasks = new ArrayList<>(scheduler.pending);
        scheduler.pending.clear();
        for (CallbackRunnable task : tasks) {
            task.run();
        }
    }

    /** Takes the bound binder as the service and watches it for death. */
    public static <T extends IInterface> void onConnected(Scheduler<T> scheduler, IBinder binder) {
        T service = scheduler.converter.apply(binder);
        scheduler.binding = false;
        try {
            binder.linkToDeath(scheduler.deathRecipient, 0);
            scheduler.service = service;
        } catch (RemoteException e) {
            // The service died before it could be watched: its death will not be reported, so
            // it is let go now and the waiting work fails on the missing service.
            scheduler.logger.info("linkToDeath failed: %s", e);
            unbind(scheduler);
        }
    }

    /** Lets the service go: stops watching it, unbinds the connection and ends the binding state. */
    public static void unbind(Scheduler<?> scheduler) {
        onUnbound(scheduler);
        if (scheduler.connection != null) {
            scheduler.context.unbindService(scheduler.connection);
            onServiceCleared(scheduler);
        }
    }

    /** After the connection was unbound: stops watching the service's binder and ends the binding state. */
    public static void onUnbound(Scheduler<?> scheduler) {
        if (scheduler.service != null) {
            scheduler.service.asBinder().unlinkToDeath(scheduler.deathRecipient, 0);
        }
        scheduler.binding = false;
    }

    /** After the service was cleared: forgets the connection, so the next work binds anew. */
    public static void onServiceCleared(Scheduler<?> scheduler) {
        scheduler.connection = null;
    }
}
