package unnamed;

/**
 * The pieces of the reporting module that build and send the app's reports (statistics, user
 * events, exceptions and dumps): DumpCounter, which tracks them, and the JSON builders of the
 * single report kinds.
 */
public interface StatisticsSender {
}
