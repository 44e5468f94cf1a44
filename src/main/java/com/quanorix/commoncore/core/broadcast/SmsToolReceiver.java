package com.quanorix.commoncore.core.broadcast;

import android.content.Context;
import android.content.Intent;

import unnamed.AppComponentRegistry;
import unnamed.SmsToolLogListener;

/**
 * Receiver of the SMS Tool broadcasts, registered at run time by SmsToolInitializer. The log
 * listener bound in the registry gets each broadcast first; then it is routed like any other
 * broadcast of the core receiver.
 */
public class SmsToolReceiver extends CoreReceiver {

    public SmsToolReceiver(Context context) {
        super(context);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        SmsToolLogListener logListener = AppComponentRegistry.getInstance().get(SmsToolLogListener.class);
        if (logListener != null) {
            logListener.onReceive(this, intent, intent.getAction());
        }
        super.onReceive(context, intent);
    }
}
