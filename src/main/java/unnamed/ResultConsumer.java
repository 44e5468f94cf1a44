package unnamed;

/**
 * Loads all stored application audits from the {@link AuditDao} it is dispatched with; the list
 * becomes the task's result.
 */
public class ResultConsumer extends BackgroundTask {

    @Override
    public void runInBackground(Object dao) {
        super.runInBackground(dao);
        try {
            updateResult(((AuditDao) dao).getAll());
        } catch (Exception e) {
            Logger3.logException(getClass(), e);
        }
    }
}
