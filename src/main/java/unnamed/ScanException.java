/*
 * Checked exception with no message or fields; its type alone marks the failure.
 */
package unnamed;

public final class ScanException extends Exception {
}
