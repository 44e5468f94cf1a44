package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Fills in the caller names of a call log in the background; the result is the same list.
 */
public class CallNameResolverTask implements Callable<List> {
    public final CallLogPresenter presenter;
    public final List callLog;

    public CallNameResolverTask(CallLogPresenter presenter, List callLog) {
        this.presenter = presenter;
        this.callLog = callLog;
    }

    @Override
    public List call() {
        return presenter.processCallListUnchecked(callLog);
    }
}
