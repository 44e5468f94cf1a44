package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class ConditionWaiter {
    public final Lock lock = new ReentrantLock();
    public final Condition condition = lock.newCondition();

    /**
     * A signal sent while no thread waits is lost. A later awaitMillis then waits its full time.
     */
    public void notifyWaiters() {
        lock.lock();
        condition.signalAll();
        lock.unlock();
    }

    public void awaitMillis(long millis) {
        lock.lock();
        try {
            // This returns on signal, timeout or spurious wakeup, with no condition checked again.
            // An interrupt is logged, and the interrupt flag is restored.
            condition.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Logger3.logMessage(ConditionWaiter.class, "${1312}");
            Thread.currentThread().interrupt();
        } finally {
            lock.unlock();
        }
    }
}
