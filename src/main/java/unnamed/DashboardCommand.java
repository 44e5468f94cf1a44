/*
 * Opens a screen by creating an event bus task for a billing action.
 */
package unnamed;

public class DashboardCommand extends ComponentBase {

    public void openScreen() {
        EventBus3.createTask(BillingSettings.ACTION_PROPERTY_THREE);
    }

}
