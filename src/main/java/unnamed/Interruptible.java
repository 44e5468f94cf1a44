package unnamed;

/**
 * Marks a background task that runs for as long as it is needed (servers, monitors, scans), so
 * TaskScheduler2 does not count it as pending work when it decides whether it is idle.
 */
public interface Interruptible {
}
