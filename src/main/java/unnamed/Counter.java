/*
 * Holds a single public static int, starting at 1, that any code can read or change.
 */
package unnamed;

public final class Counter {

	public static int count = 1;
}
