/*
 * Acknowledges one purchase when called. It passes the client's package name, the purchase token
 * and a request bundle built with the client's app id to the billing service, then posts the
 * outcome to the main thread through the client. A thrown exception posts an
 * AcknowledgeErrorReporter instead; otherwise the response code and debug message read from the
 * returned bundle go into a HistoryResponseRunnable.
 */
package unnamed;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class PurchaseHistoryTask implements Callable {
    public final BillingClientCore client;
    public final AcknowledgeParams request;
    public final EventListener listener;

    public PurchaseHistoryTask(BillingClientCore client, AcknowledgeParams request, EventListener event) {
        this.client = client;
        this.request = request;
        this.listener = event;
    }

    public final Void perform() {
        Bundle response;
        try {
            response = BillingClientCore.getService(client).acknowledgePurchase(9, BillingClientCore.getContext(client).getPackageName(), request.getPurchaseToken(), BillingBundles.buildRequestBundle(request, BillingClientCore.getAppId(client)));
        } catch (Exception e) {
            BillingClientCore.postToMain(client, new AcknowledgeErrorReporter(this, e));
            return null;
        }
        final int code = BillingBundles.getResponseCode(response, "BillingClient");
        final String s = BillingBundles.getDebugMessage(response, "BillingClient");
        BillingClientCore.postToMain(client, new HistoryResponseRunnable(this, code, s));
        return null;
    }

    @Override
    public final Object call() throws Exception {
        return perform();
    }
}
