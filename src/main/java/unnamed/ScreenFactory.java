/*
 * Creates an ItemPosition for a given OnDemandAction.
 */
package unnamed;

public interface ScreenFactory {
    ItemPosition create(OnDemandAction type);
}
