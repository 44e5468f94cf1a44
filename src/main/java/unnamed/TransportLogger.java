/*
 * Thin wrappers over android.util.Log that prefix every tag with 'TransportRuntime.'. The debug
 * and warning calls build the message with String.format, so a literal % in their messages must be
 * written as %%.
 */
package unnamed;

import android.util.Log;

public final class TransportLogger {

  public static String makeTag(String tag) {
    return "TransportRuntime." + tag;
  }

  public static void logDebug(String tag, String message, Object arg) {
    Log.d(makeTag(tag), String.format(message, arg));
  }

  public static void logDebugArgs(String tag, String message, Object... args) {
    Log.d(makeTag(tag), String.format(message, args));
  }

  public static void logError(String tag, String message, Throwable tr) {
    Log.e(makeTag(tag), message, tr);
  }

  public static void logInfo(String tag, String message) {
    Log.i(makeTag(tag), message);
  }

  public static void logWarning(String tag, String message, Object arg) {
    Log.w(makeTag(tag), String.format(message, arg));
  }
}
