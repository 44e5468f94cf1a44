/*
 * Continuation that, once its Task completes, passes that task together with the stored
 * ConfigFetchHandler and Date to ConfigFetchHandler.o and then returns the same task as its own
 * result.
 */
package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.Date;

public final class FetchTask2 implements Continuation {
    public final ConfigFetchHandler handler;

    public final Date date;

    public FetchTask2(ConfigFetchHandler handler, Date date) {
        this.handler = handler;
        this.date = date;
    }

    public static Continuation create(ConfigFetchHandler handler, Date date) {
        return new FetchTask2(handler, date);
    }

    @Override
    public Object then(Task task) throws Exception {
        ConfigFetchHandler.o(this.handler, this.date, task);
        return task;
    }
}
