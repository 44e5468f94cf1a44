/*
 * When called, queries purchase history for the key through BillingService, then passes an
 * EventDispatchTask to runOnMainThread, carrying this task (with its listener) and the result;
 * call itself returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class PageLoadTask implements Callable {
    public PageLoadTask(BillingService owner, String key, PurchaseHistoryListener listener) {
        this.owner = owner;
        this.key = key;
        this.listener = listener;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        EventQueue.Event result = BillingService.queryPurchaseHistory(this.owner, this.key);
        BillingService.runOnMainThread(this.owner, new EventDispatchTask(this, result));
        return null;
    }

    public final BillingService owner;
    public final String key;
    public final PurchaseHistoryListener listener;
}
