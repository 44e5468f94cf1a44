/*
 * Fills an event named Security Report with a Monthly report flag taken from the flag-state
 * command's result.
 */
package unnamed;

public class SecurityReportSection extends BaseComponent {
    @Override
    public void handle(EventParamsBuilder event) {
        event.setEventName("Security Report");
        final Boolean monthly = getViewModel2(TaskQueueAdapter.class).enqueue(FeatureCommands.flagState).getResult();
        event.addFlag("Monthly report", monthly);
    }
}
