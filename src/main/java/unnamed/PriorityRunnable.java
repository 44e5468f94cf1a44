/*
 * Runs the wrapped Runnable after setting the current thread's priority with
 * Process.setThreadPriority; the previous priority is not restored afterwards.
 */
package unnamed;

import android.os.Process;

public final class PriorityRunnable implements Runnable
{
    public final Runnable target;
    public final int priority;

    public PriorityRunnable(Runnable target, int priority)
    {
        this.target = target;
        this.priority = priority;
    }
    
    @Override
    public final void run()
    {
        Process.setThreadPriority(this.priority);
        this.target.run();
    }
}
