package unnamed;

public class ResetCollectorTask extends InjectingActivityBase implements ComponentProvider4 {

    @Override
    public void onCreateComponent() {
        // Opens the optimization page (SecurityNotifications) as soon as this component is created.
        getViewModel2(TaskQueueAdapter.class)
                .enqueue(CollectorTasks.RESET);
    }
}
