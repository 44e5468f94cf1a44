package unnamed;

public class ClearStateTask extends InjectingActivityBase {

    @Override
    public void onCreateComponent() {
        // Runs THIRD_PROPERTY, whose handler (SecurityEnhanceNotifier) opens the detection
        // enhancement page.
        getViewModel2(TaskQueueAdapter.class).enqueue(PropertyKeys2.THIRD_PROPERTY);
    }

}
