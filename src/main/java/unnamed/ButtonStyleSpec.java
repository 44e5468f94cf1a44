package unnamed;

/**
 * Marks a set of replaceable UI attributes (button styles, themes, premium texts) that the
 * {@link ServiceLocator} keeps one instance of per class and hands to the pages.
 */
public interface ButtonStyleSpec {
}
