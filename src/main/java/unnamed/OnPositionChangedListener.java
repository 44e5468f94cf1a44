/*
 * Callback that receives the new int position whenever it changes.
 */
package unnamed;

public interface OnPositionChangedListener {
    void onPositionChanged(int position);
}
