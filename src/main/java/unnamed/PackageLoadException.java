/*
 * Checked exception for package load failures, with a message and an optional cause.
 */
package unnamed;

public class PackageLoadException extends Exception {

    public PackageLoadException(String detailMessage) {
        super(detailMessage);
    }

    public PackageLoadException(String detailMessage, Exception exception) {
        super(detailMessage, exception);
    }
}
