/*
 * Passes numbered commands to native code through one JNI method, then routes its status code and
 * output bytes into an optional callback or the error log. Every helper funnels into runCommand
 * and differs only in the input and callback it passes and how it reports the outcome.
 */
package com.quanorix.nativeapi.framework;

import com.quanorix.exceptions.NativeCodeException;

import unnamed.NativeCommandCallback;
import unnamed.ParcelWriter;
import unnamed.PerseusErrorReporter;
import unnamed.Logger3;
import unnamed.NativeLibrary;

public class NativeCommandHandler {

    public static final ParcelWriter defaultInput = new ParcelWriter();
    /**
     * One shared instance, so each runWithDefaults call overwrites the command id and response
     * left by the previous call.
     */
    public static final NativeCommandCallback defaultCallback = new NativeCommandCallback();

    public static int runCommand(int command, ParcelWriter input, NativeCommandCallback callback) {
        // Stays 1 when the command is skipped because the library is not initialized, or when the
        // native method is not linked, so callers only see 0 after a real native success.
        int result = 1;

        // One-slot array in which the native side returns its response bytes at out[0].
        final byte[][] out = new byte[1][];
        try {
            // command 1 may run before the native library is initialized
            if (NativeLibrary.isInitialized() || command == 1) {
                result = handleCommand(command, input.toByteArray(), out);
                if (callback != null) {
                    callback.setCommandId(command);
                }

                switch (result) {
                    case 0:
                        if (callback != null) {
                            callback.setResponse(out[0]);
                        }
                        break;

                    // A -12 status still carries response bytes, which are stored in the callback
                    // before the error is reported with it.
                    case -12:
                        if (callback != null) {
                            callback.setResponse(out[0]);
                            PerseusErrorReporter.reportError(command, callback);
                        }
                        break;
                    case -10:
                        Logger3.error(NativeCommandHandler.class, new NativeCodeException("${776}", command));
                        break;
                    case -13:
                        Logger3.error(NativeCommandHandler.class, new NativeCodeException("${777}", command));
                        break;
                    default:
                        Logger3.error(NativeCommandHandler.class, new NativeCodeException("${778}", command, "${779}", result));
                        break;
                }
            }
        } catch (UnsatisfiedLinkError e) {
            Logger3.error(NativeCommandHandler.class, new NativeCodeException("${780}", command));
        }

        return result;
    }

    public static NativeCommandCallback runCommandAndCollect(int command, ParcelWriter input) {
        final NativeCommandCallback callback = new NativeCommandCallback();
        runCommand(command, input, callback);
        return callback;
    }

    public static boolean runWithDefaults(int command) {
        return runCommand(command, defaultInput, defaultCallback) == 0;
    }

    public static boolean runWithCallback(int command, NativeCommandCallback callback) {
        return runCommand(command, defaultInput, callback) == 0;
    }

    public static native int handleCommand(int command, byte[] input, byte[][] output);

}
