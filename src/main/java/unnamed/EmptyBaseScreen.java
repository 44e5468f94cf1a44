/*
 * Declares a NavigationHost subtype that adds no members of its own.
 */
package unnamed;

public class EmptyBaseScreen extends NavigationHost {
}
