/*
 * Single-method callback used to signal that something changed.
 */
package unnamed;

public interface ChangeListener {

    void notifyChanged();
}
