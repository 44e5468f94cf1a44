package unnamed;

/**
 * Receives integer progress updates and the bound PartnerService of a task.
 */
public interface StatusCallback {
    void onComplete(PartnerService result);

    void onProgress(int progress);
}
