package unnamed;

/**
 * A crash of the native code, as the Java side records it (its message comes from the native
 * crash handler; its stack trace is where the report was made).
 */
public class NativeCrashException extends RuntimeException {
    public NativeCrashException(String message) {
        super(message);
    }
}
