package unnamed;

import java.util.List;

/**
 * Runs the history requests of BrowserHistoryController on the background runner against the
 * stored history, and reports each handled request (with the loaded list for a
 * GET_HISTORY_BY_BROWSER) as progress 0.
 */
public class HistoryRepository extends BackgroundTask {
    public final BrowserHistorySource2 source;

    public HistoryRepository(BrowserHistorySource2 source) {
        this.source = source;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void runInBackground(Object argument) {
        if (!(argument instanceof HistoryRequest)) {
            return;
        }
        HistoryRequest request = (HistoryRequest) argument;
        try {
            switch (request.getType()) {
                case GET_HISTORY_BY_BROWSER:
                    request.setPayload(source.getByBrowser((String) request.getPayload()));
                    break;
                case DELETE_HISTORY:
                    source.delete((List<TaskRecord>) request.getPayload());
                    break;
                case ADD_HISTORY:
                    source.add((TaskRecord) request.getPayload());
                    break;
                case UPDATE_HISTORY_ITEM:
                    source.update((TaskRecord) request.getPayload());
                    break;
            }
        } catch (RuntimeException e) {
            Logger3.error(HistoryRepository.class, e);
            return;
        }
        sendProgress(0, request);
    }
}
