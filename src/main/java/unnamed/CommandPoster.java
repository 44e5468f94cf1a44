package unnamed;

import java.util.List;

/**
 * Produces commands for a target and profiles.
 */
public class CommandPoster {
    /**
     * Posts a command for the given target and profile
     * @param target the target context of the issued command
     * @param profile the profile to use for the command
     * @param customSettings flag passed with the command
     */
    public static void postCommand(final CounterState target, final ReportEvent2 profile, final boolean customSettings) {
        // Each call creates its own task with a new ScanRule.
        EventBus3.createTaskWithParams(PropertyKeys.commandKey, new ScanRule(target, profile, customSettings));
    }

    /**
     * One command per profile, in list order, all with the same target and flag. An empty list
     * posts nothing.
     */
    public static void postAll(final CounterState target, final List<ReportEvent2> profiles, final boolean customSettings) {
        for (ReportEvent2 p : profiles) {
            postCommand(target, p, customSettings);
        }
    }
}
