package unnamed;

public class ShowDashboardAction extends InjectingActivityBase implements ComponentProvider4
{
        @Override
        public void onCreateComponent()
        {
            // Shows the dashboard (the main page of the main activity) each time the component is
            // created.
            PageNavigator.popToMainPage();
        }
}
