/*
 * Converts a binder into an InAppBillingService, following the usual Android AIDL asInterface
 * pattern.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class BillingServiceStub extends BillingServiceBinder implements InAppBillingService {
    public static InAppBillingService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        // If the binder belongs to the same process, the local object is returned directly.
        // Otherwise the binder is wrapped in a BillingServiceProxy.
        IInterface iInterface = binder.queryLocalInterface("com.android.vending.billing.IInAppBillingService");
        if (iInterface instanceof InAppBillingService) {
            return (InAppBillingService) iInterface;
        }
        return new BillingServiceProxy(binder);
    }
}
