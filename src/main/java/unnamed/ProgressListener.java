/*
 * Callback that receives progress reports as an integer percent.
 */
package unnamed;

public interface ProgressListener {
    public void onProgress(int percent);
}
