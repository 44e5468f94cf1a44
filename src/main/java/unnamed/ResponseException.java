/*
 * ContainerException subtype that wraps a Throwable cause.
 */
package unnamed;

public class ResponseException extends ContainerException {
    public ResponseException(Throwable throwable) {
        super(throwable);
    }
}
