/*
 * Handler bound to the given looper that forwards every message it receives, together with its
 * owner, to the static HandlerOwner.onHandlerMessage.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class OwnerMessageHandler extends Handler {

    public final HandlerOwner owner;

    public OwnerMessageHandler(HandlerOwner owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        HandlerOwner.onHandlerMessage(this.owner, message);
    }
}
