/*
 * Checked exception type with only the implicit no-argument constructor.
 */
package unnamed;

public class WifiException extends Exception {
}
