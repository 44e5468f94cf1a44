package unnamed;

import android.os.Message;

/**
 * Owner of an {@link OwnerMessageHandler}: every message sent to that handler is passed here, on the
 * handler's looper thread.
 */
public interface HandlerOwner {
    void handleOwnedMessage(Message message);

    static void onHandlerMessage(HandlerOwner owner, Message message) {
        owner.handleOwnedMessage(message);
    }
}
