package unnamed;

import java.util.List;

/**
 * The reminders about protections that are turned off: which protections are off, which the
 * user turned on from a reminder, and how often to remind.
 */
public interface ProtectionStateCallbacks extends BaseCallback {

    Long getNotificationInterval();

    void setNotificationInterval(Long interval);

    /**
     * The features whose protection is turned off.
     */
    List<FeatureType> getActiveProtections();

    /**
     * Records that the user turned the feature's protection on from a reminder.
     */
    void enableProtection(FeatureType feature);

    /**
     * The given features less those the user turned on from a reminder.
     */
    List<FeatureType> removeDisabledProtections(List<FeatureType> features);
}
