/*
 * Callbacks for a pack's lifecycle, generic over the status type T.
 */
package unnamed;

public interface PackStateListener<T> {

    void onStateChanged(T status);

    void onPackRemoved(T status);

    void onDownloadProgress(long progress);

    void onCompleted();

    void onCancelled();
}
