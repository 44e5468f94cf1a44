/*
 * Holds one listener and delivers notifications to it on a given looper's thread.
 * enqueueNotification posts the notifier as message code 1, and the handler accepts only that code
 * before calling notifyListener. notifyListener hands the listener to the notifier, or calls
 * onFailure instead after clear. ListenerKey identifies the listener by reference plus a string
 * id.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

@KeepForSdk
public final class ListenerHolder<L> {
    public final ListenerHandler handler;
    public volatile L listener;
    public final ListenerKey<L> listenerKey;

    @KeepForSdk
    public interface Notifier<L> {
        @KeepForSdk
        void onNotify(L listener);

        @KeepForSdk
        void onFailure();
    }

    public final class ListenerHandler extends Handler {
        public ListenerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message) {
            boolean validCode = true;
            // Any other code fails the argument check; enqueueNotification only ever sends 1.
            if (message.what != 1) {
                validCode = false;
            }
            Preconditions2.checkArgument(validCode);
            ListenerHolder.this.notifyListener((Notifier) message.obj);
        }
    }

    @KeepForSdk
    public static final class ListenerKey<L> {
        public final L listener;
        public final String listenerId;

        @KeepForSdk
        public ListenerKey(L listener, String listenerId) {
            this.listener = listener;
            this.listenerId = listenerId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ListenerKey) {
                    ListenerKey listenerKey = (ListenerKey) obj;
                    // Listeners compare by reference rather than equals, and hashCode matches this
                    // by using identityHashCode.
                    return this.listener == listenerKey.listener && this.listenerId.equals(listenerKey.listenerId);
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return (System.identityHashCode(this.listener) * 31) + this.listenerId.hashCode();
        }
    }

    @KeepForSdk
    public ListenerHolder(@NonNull Looper looper, @NonNull L listener, @NonNull String listenerId) {
        this.handler = new ListenerHandler(looper);
        // The listener must be non-null and the id non-empty. Both go into the key, which keeps
        // the listener even after clear.
        Preconditions2.checkNotNullWithMessage(listener, "Listener must not be null");
        this.listener = listener;
        Preconditions.checkNotEmpty(listenerId);
        this.listenerKey = new ListenerKey<>(listener, listenerId);
    }

    @KeepForSdk
    public final void clear() {
        this.listener = null;
    }

    @NonNull
    @KeepForSdk
    public final ListenerKey<L> getListenerKey() {
        return this.listenerKey;
    }

    @KeepForSdk
    public final void enqueueNotification(Notifier<? super L> notifier) {
        Preconditions2.checkNotNullWithMessage(notifier, "Notifier must not be null");
        this.handler.sendMessage(this.handler.obtainMessage(1, notifier));
    }

    @KeepForSdk
    public final void notifyListener(Notifier<? super L> notifier) {
        // Reads the volatile field once, so a concurrent clear cannot null it between the check
        // and the call.
        L listener = this.listener;
        if (listener == null) {
            notifier.onFailure();
            return;
        }
        try {
            notifier.onNotify(listener);
        } catch (RuntimeException e) {
            // onFailure runs before the exception is rethrown, so the notifier learns of the
            // failure while the error still reaches the caller.
            notifier.onFailure();
            throw e;
        }
    }
}
