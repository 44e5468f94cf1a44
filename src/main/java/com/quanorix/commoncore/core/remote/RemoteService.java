package com.quanorix.commoncore.core.remote;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.concurrent.Semaphore;

import unnamed.IRemoteService;
import unnamed.RemoteCodeChecker;
import unnamed.RemoteCommandChannel;

@SuppressLint("HandlerLeak")
public class RemoteService extends Service {

    /**
     * The type of messages that are forwarded to the handler.
     */
    public static int MSG_EXCHANGE = 1;

    /**
     * The Messenger instance that will be used for reply.
     */
    public Messenger replyMessenger;

    /**
     * Interface implementation for client
     */
    public final IRemoteService.Stub binder = new IRemoteService.Stub() {
        @Override
        public Messenger exchangeMessenger(Messenger msg) throws RemoteException {
            synchronized (lock) {
                try {
                    // Forward the task of creating the reply messenger to the handler
                    // and wait until it is completed.
                    handler.sendMessage(handler.obtainMessage(MSG_EXCHANGE, msg));
                    replySemaphore.acquire();
                } catch (InterruptedException e) {
                    replyMessenger = null;
                }
                return replyMessenger;
            }
        }
    };

    /**
     * Handler that process messages
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_EXCHANGE) {
                // Build the reply messenger for the client's messenger.
                RemoteCodeChecker checker = new RemoteCodeChecker();
                RemoteCommandChannel channel = new RemoteCommandChannel(checker, null, null);
                channel.setClientSide(false);
                channel.setRemoteMessenger((Messenger) msg.obj);
                checker.onAttach(channel);

                replyMessenger = channel.getMessenger();
                replySemaphore.release();
            }
        }
    };

    /**
     * Used to wait until a handler finishes a task.
     */
    public Semaphore replySemaphore = new Semaphore(0);

    /**
     * Serializes the exchange requests.
     */
    public Object lock = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
