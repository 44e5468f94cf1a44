/*
 * Accepts a Refreshable and does nothing with it; the method body is empty.
 */
package unnamed;

public final class NoOpEventHandler {

    public static void onEvent(Refreshable id) {
    }
}
