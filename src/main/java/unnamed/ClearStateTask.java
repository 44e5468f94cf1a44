package unnamed;

public class ClearStateTask extends InjectingActivityBase {

    @Override
    public void onCreateComponent() {
        // Clears the queued entry for THIRD_PROPERTY as soon as the component is created.
        getComponent(TaskQueueAdapter.class).clear(PropertyKeys2.THIRD_PROPERTY);
    }

}
