/*
 * A checked exception that carries an integer error code alongside its message.
 */
package unnamed;

public final class ErrorCodeException extends Exception {

    public final int code;

    public ErrorCodeException(int errorCode, String message) {
        super(message);

        code = errorCode;
    }

    public final int getCode() {
        return code;
    }
}
