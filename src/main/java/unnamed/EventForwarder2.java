/*
 * Forwards each list entry to the ItemListViewModel located by ClassFinder, dropping it when none
 * is found.
 */
package unnamed;

public class EventForwarder2 implements ComponentEventRouter {
    public void handleEvent(ListEntry event) {
        ItemListViewModel itemListViewModel = ClassFinder.find(ItemListViewModel.class);
        if (itemListViewModel != null) {
            itemListViewModel.addItem(event);
        }
    }
}
