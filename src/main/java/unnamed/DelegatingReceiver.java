/*
 * Broadcast receiver that forwards every intent it receives, together with its context, to the
 * onIntentReceived method of the BroadcastStateMonitor given at construction.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class DelegatingReceiver extends BroadcastReceiver {
    public final BroadcastStateMonitor delegate;

    public DelegatingReceiver(BroadcastStateMonitor delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.delegate.onIntentReceived(context, intent);
    }
}
