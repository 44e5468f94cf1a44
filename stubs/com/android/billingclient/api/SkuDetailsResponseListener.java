// Stand-in for com.android.billingclient.api.SkuDetailsResponseListener of Google Play billing (not
// rebuilt: billing is a Play service).
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

import unnamed.OperationResult3;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(OperationResult3 billingResult, @Nullable List<SkuDetails> skuDetailsList);
}
