/*
 * Carries commands and replies between two ends that talk through Android Messengers. A Handler
 * decodes each incoming Message, and a Messenger wrapping that Handler is what the other end sends
 * to. A message whose what equals MSG_CALLBACK calls onReady. Otherwise its Bundle is read by four
 * string keys. With both an address and a command code, the message goes to the command listener
 * as enum values; with only a reply code, it goes to the status listener; anything else is logged.
 * Any exception during decoding is caught and logged, so the handler keeps running.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;

/**
 * Binder of communication protocol via messaging message fields.
 */
public class RemoteCommandChannel {
    /**
     * These are static and not final, so all channels share them; both ends must use the same
     * values for a Bundle to decode.
     */
    public static int MSG_CALLBACK = 1;
    public static String KEY_ADDRESS = "REMOTE_ADRESS";
    public static String KEY_COMMAND_CODE = "REMOTE_CMD_CODE";
    public static String KEY_DATA = "REMOTE_DATA";
    public static String KEY_REPLY_CODE = "REMOTE_REPLY_CMD_CODE";

    public interface StatusListener {
        void onConnected(RemoteCommandChannel channel);

        void onStatusEvent(RemoteStatusCode status, Object data);
    }

    public interface CommandListener {

        void onCommand(RemoteCommandChannel channel, WebFilteringType address, RemoteCodeValue command, Object data);

        void onReady();
    }

    public CommandListener commandListener;
    public StatusListener statusListener;
    /**
     * Wraps handler; this is the messenger to give the other end so that its messages reach
     * handleMessage.
     */
    public Messenger messenger;
    /** Whether this end bound the service (true) or is the service's end (false). */
    public boolean clientSide = true;
    /** The messenger of the other end, handed over when the two ends exchange messengers. */
    public Messenger remoteMessenger;

    /**
     * The handler field is already set when this body runs, because field initializers run before
     * the constructor body.
     */
    public RemoteCommandChannel(CommandListener incListener, StatusListener outListener, Context remoteContext) {
        this.commandListener = incListener;
        this.statusListener = outListener;
        messenger = new Messenger(handler);
    }

    public Messenger getMessenger() {
        return messenger;
    }

    public void setClientSide(boolean clientSide) {
        this.clientSide = clientSide;
    }

    /**
     * Stores the other end's messenger, then calls the onRemoteMessenger hook, which is empty
     * unless a subclass overrides it.
     */
    public void setRemoteMessenger(Messenger remoteMessenger) {
        this.remoteMessenger = remoteMessenger;
        onRemoteMessenger(remoteMessenger);
    }

    /**
     * A Handler built with no arguments binds to the Looper of the creating thread, so the channel
     * must be created on a thread with a Looper, and messages are handled on that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            try {
                // if acknowledged
                if (msg.what == MSG_CALLBACK) {
                    if (commandListener != null) {
                        commandListener.onReady();
                    }
                } else { // parse message content code

                    Bundle bundle = msg.getData();


                    String command = bundle.getString(getAddressKey());
                    String cmdCode = bundle.getString(getCommandKey());
                    String replyCode = bundle.getString(getReplyKey());

                    // Any Bundle value type is accepted, or null when the key is absent; the data
                    // is passed through untouched.
                    Object data = bundle.get(getDataKey());

                    // Commands take priority: a message with an address, a command code and a
                    // reply code is treated as a command.
                    if (command != null && cmdCode != null) {
                        // only listen if listener enabled.
                        if (commandListener != null) {

                            // valueOf throws on an unknown name; the catch below logs it and the
                            // message is dropped.
                            RemoteCodeValue cmd = RemoteCodeValue.valueOf(cmdCode);
                            WebFilteringType adrs = WebFilteringType.valueOf(command);
                            commandListener.onCommand(RemoteCommandChannel.this,adrs, cmd, data);
                        } else
                            Logger3.error(RemoteCommandChannel.class, "${350}");
                    } else if (replyCode != null) {
                        if (statusListener != null) {
                            RemoteStatusCode returnCode = RemoteStatusCode.valueOf(replyCode);
                            statusListener.onStatusEvent(returnCode, data);
                        } else {
                            Logger3.error(RemoteCommandChannel.class, "${351}");
                        }
                    } else {
                        Logger3.error(RemoteCommandChannel.class, "${352}");
                    }
                }
            } catch (Exception e) {
                Logger3.errorWithCause(RemoteCommandChannel.class, "${353}", e);
            }
        }

    };

    public void onRemoteMessenger(Messenger messenger) {

    }

    /**
     * Hook for subclasses; nothing in this class calls it.
     */
    public void onConnectionChanged(boolean connected) {

    }

    public static String getDataKey() {
        return KEY_DATA;
    }

    public static String getAddressKey() {
        return KEY_ADDRESS;
    }

    public static String getCommandKey() {
        return KEY_COMMAND_CODE;
    }

    public static String getReplyKey() {
        return KEY_REPLY_CODE;
    }

    public static CommandListener getCommandListener(RemoteCommandChannel channel) {
        return channel.commandListener;
    }

    public static StatusListener getStatusListener(RemoteCommandChannel channel) {
        return channel.statusListener;
    }
}
