// Stand-in for com.android.billingclient.api.AcknowledgePurchaseResponseListener of Google Play
// billing (not rebuilt: billing is a Play service).
package com.android.billingclient.api;

import unnamed.OperationResult3;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(OperationResult3 billingResult);
}
