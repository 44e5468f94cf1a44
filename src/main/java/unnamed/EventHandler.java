/*
 * Pairs a canHandle test on an ItemInfo with a handleEvent action that receives a Navigator2.
 */
package unnamed;

public interface EventHandler {
    void handleEvent(Navigator2 navigator);

    boolean canHandle(ItemInfo itemInfo);
}
