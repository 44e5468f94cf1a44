/*
 * Abstract unchecked exception base, built from either a message or a cause.
 */
package unnamed;

public abstract class ContainerException extends RuntimeException {
  public ContainerException(String message) {
    super(message);
  }

  public ContainerException(Throwable cause) {
    super(cause);
  }
}
