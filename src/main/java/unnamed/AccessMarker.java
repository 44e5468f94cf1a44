package unnamed;

/**
 * Marks BillingBroadcastReceiver's constructor that BillingReceiverHolder calls. It carries nothing;
 * no instance is ever needed, so callers pass null.
 */
public final class AccessMarker {
    private AccessMarker() {
    }
}
