/*
 * Single-method callback that receives progress as an int.
 */
package unnamed;

public interface ProgressListener2 {
    void onProgress(int progress);
}
