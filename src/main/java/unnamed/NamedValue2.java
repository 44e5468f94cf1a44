/*
 * Declares one method that returns an object's text.
 */
package unnamed;

public interface NamedValue2 {

    String getText();
}
