/*
 * Combines ServiceProvider and Refreshable into one interface without adding members.
 */
package unnamed;

public interface SessionCallbacks extends ServiceProvider, Refreshable {
}
