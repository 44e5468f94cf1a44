package unnamed;

import android.os.RemoteException;

public final class ResultCallbackAdapter2 extends RemoteEventStub {
    public ResultCallback7<RemoteEvent> listener;

    public ResultCallbackAdapter2(ResultCallback7<RemoteEvent> listener) {
        Preconditions2.checkArgument(listener != null, "listener can't be null.");
        this.listener = listener;
    }

    @Override
    public final void dispatchEvent(RemoteEvent remoteEvent) throws RemoteException {
        this.listener.onResult(remoteEvent);
        this.listener = null;
    }
}
