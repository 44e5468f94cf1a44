package unnamed;

/**
 * Holds the receiver of the billing broadcasts, which passes every purchases update it receives to
 * the listener given here.
 */
public final class BillingReceiverHolder {
    public final BillingBroadcastReceiver receiver;

    public BillingReceiverHolder(PurchaseResultListener listener) {
        this.receiver = new BillingBroadcastReceiver(this, listener, null);
    }

    public static BillingBroadcastReceiver getReceiver(BillingReceiverHolder holder) {
        return holder.receiver;
    }
}
