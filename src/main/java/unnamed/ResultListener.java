/*
 * Callback that receives a RequestData result through onEvent.
 */
package unnamed;

public interface ResultListener {
    void onEvent(RequestData result);
}
