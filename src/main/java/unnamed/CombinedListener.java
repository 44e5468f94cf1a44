/*
 * Joins ServiceProvider and Refreshable into one type and adds no members.
 */
package unnamed;

public interface CombinedListener extends ServiceProvider, Refreshable {
}
