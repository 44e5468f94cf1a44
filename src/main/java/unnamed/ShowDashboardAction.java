package unnamed;

public class ShowDashboardAction extends NotificationAction implements ComponentProvider4
{
        @Override
        public void onCreateComponent()
        {
            // Queues the dashboard page each time the component is created.
            getViewModel2(SettingsStorage.class).enqueue(PageIds.DASHBOARD);
        }
}
