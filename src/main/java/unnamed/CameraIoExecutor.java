package unnamed;

import androidx.annotation.NonNull;

import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Executor that runs every task on a shared fixed pool of two threads.
 */
public final class CameraIoExecutor implements Executor
{

    /**
     * Threads are numbered from 0, giving "CameraX-camerax_io_0" and "CameraX-camerax_io_1".
     * Locale.US keeps the digits ASCII whatever the device locale.
     */
    public final ExecutorService threadPool = Executors.newFixedThreadPool( 2,
            new ThreadFactory()
            {
                public final AtomicInteger threadCounter = new AtomicInteger( 0 );

                @Override
                public Thread newThread( Runnable runnable )
                {
                    Thread thread = new Thread( runnable );
                    thread.setName( String.format( Locale.US, "CameraX-camerax_io_%d",
                            threadCounter.getAndIncrement() ) );
                    return thread;
                }
            } );

    /**
     * Lazily creates the IO executor when called for the first time and caches that instance from
     * then on.
     *
     * @return Shared CameraIoExecutor object
     */
    public static Executor getInstance()
    {
        // Fast path: one volatile read with no lock once the instance exists.
        Executor result = INSTANCE;
        if( result != null )
        {
            return result;
        }

        synchronized( CameraIoExecutor.class )
        {
            // Checked again under the lock, because another thread may have created the instance
            // after the first check.
            if( INSTANCE == null )
            {
                INSTANCE = new CameraIoExecutor();
            }
            return INSTANCE;
        }
    }

    // This may be accessed by multiple threads. This will be initialized by synchronized block.
    public static volatile Executor INSTANCE;

    @Override
    public void execute( @NonNull Runnable runnable )
    {
        threadPool.execute( runnable );
    }
}
