/*
 * Builds three anonymous InjectingActivityBase objects that differ only in the BrowserEvent value
 * they pass to EventBus3.createTask. The task is created only when onCreateComponent runs, not
 * when the object is built. The methods keep no state, so each call returns a new instance.
 */
package unnamed;

public class ActionFactory {
    public static InjectingActivityBase createDetailsAction() {
        return new InjectingActivityBase() {
            @Override
            public void onCreateComponent() {
                EventBus3.createTask(BrowserEvent.PRIMARY);
            }
        };
    }

    public static InjectingActivityBase createAllowAction() {
        return new InjectingActivityBase() {
            @Override
            public void onCreateComponent() {
                EventBus3.createTask(BrowserEvent.SECONDARY);
            }
        };
    }

    public static InjectingActivityBase create() {
        return new InjectingActivityBase() {
            @Override
            public void onCreateComponent() {
                EventBus3.createTask(BrowserEvent.TERTIARY);
            }
        };
    }
}
