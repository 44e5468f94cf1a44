/*
 * Hands out view IDs, using the platform generator from API 17 on and an atomic counter below
 * that.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public class ViewIdGenerator {
    public static final AtomicInteger idCounter = new AtomicInteger(1);

    public static int generateViewId() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return nextId();
        }
        return View.generateViewId();
    }

    public static int nextId() {
        int result;
        int newValue;
        do {
            result = idCounter.get();
            newValue = result + 1;
            // IDs stay between 1 and 16777215, wrapping back to 1. If another thread changes the
            // counter first, compareAndSet fails and the loop retries.
            if (newValue > 16777215) {
                newValue = 1;
            }
        } while (!idCounter.compareAndSet(result, newValue));
        return result;
    }
}
