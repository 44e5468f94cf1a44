/*
 * Contract with one method that supplies an IntentListCallback.
 */
package unnamed;

public interface ComponentProvider6 {
    IntentListCallback getComponent();
}
