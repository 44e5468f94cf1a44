/*
 * Creates threads from the JVM default factory. Each task is wrapped in a PriorityRunnable with 0,
 * and every thread gets the same fixed name.
 */
package unnamed;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

@KeepForSdk
public class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
    public final String name;

    @KeepForSdk
    public NamedThreadFactory(String name) {
        this(name, 0);
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread newThread = this.defaultFactory.newThread(new PriorityRunnable(runnable, 0));
        // All threads from one factory share this name, so the name does not tell them apart.
        newThread.setName(this.name);
        return newThread;
    }

    /**
     * The int argument is neither stored nor used. The name passes a Preconditions2 not-null check
     * before it is stored.
     */
    public NamedThreadFactory(String name, int ignored) {
        Preconditions2.checkNotNullWithMessage(name, "Name must not be null");
        this.name = name;
    }
}
