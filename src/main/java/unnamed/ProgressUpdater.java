package unnamed;

/**
 * Marks the component that records the progress of background work (WorkProgressUpdater). No
 * caller reaches it through this type yet, so it declares no member.
 */
public interface ProgressUpdater {
}
