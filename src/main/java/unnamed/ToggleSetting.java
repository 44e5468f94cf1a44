/*
 * Reads and changes a billing flag through EventBus3. isOn reads FLAG_PROPERTY_TWO's result, while
 * turnOn and turnOff each only create a task for their action.
 */
package unnamed;

public class ToggleSetting extends ComponentBase {

    public final void turnOff() {
        EventBus3.createTask(BillingSettings.ACTION_PROPERTY_FOUR);
    }

    public void toggle() {
        if (isOn()){
            turnOn();
        } else {
            turnOff();
        }
    }

    public boolean isOn() {
        // Boolean.TRUE.equals treats a null or non-Boolean result as off.
        return Boolean.TRUE.equals(EventBus3.createTask(BillingSettings.FLAG_PROPERTY_TWO).getResult());
    }

    public final void turnOn() {
        EventBus3.createTask(BillingSettings.ACTION_PROPERTY_FIVE);
    }
}
