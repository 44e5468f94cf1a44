package unnamed;

/**
 * One request for the device location, made with the given parameters (accuracy, timeout, minimum
 * interval). Each request is its own object: cancelling one leaves equal requests of others queued.
 */
public class ObservedSetting {
    public final LocationRequestParams policy;

    public ObservedSetting(LocationRequestParams policy) {
        this.policy = policy;
    }

    public LocationRequestParams getPolicy() {
        return policy;
    }
}
