/*
 * Callback pair for a flow that ends either by being cancelled or by finishing.
 */
package unnamed;

public interface ControlCallbacks {
    void onCancel();

    void onFinish();
}
