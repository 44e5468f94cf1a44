/*
 * Callback contract for a screen with a single on/off toggle that can be set and queried.
 */
package unnamed;

public interface ToggleScreen extends BaseCallback {
    void setToggleState(boolean toggleState);
    boolean isToggleOn();
}
