package com.quanorix.ems.activation.newgui.common.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Only the two product ids change: the first item is monthly, the second yearly.
 */
public class EisSubscriptionBuyButtonComponent extends SubscriptionBuyButtonComponent
        implements View.OnClickListener{

    public EisSubscriptionBuyButtonComponent(@NonNull Context context) {
        this(context, null);
    }

    public EisSubscriptionBuyButtonComponent(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public String getFirstItemSku() {
        return "ems.gp.subscription.monthly.eis";
    }

    @Override
    public String getSecondItemSku() {
        return "eset.gp.subscription.yearly.eis";
    }
}
