/*
 * Callback contract a wizard view implements: it adds and removes items, shows named dialogs,
 * refreshes, and reports permission, access level and active state.
 */
package unnamed;

public interface WizardView extends BaseCallback {

    void addItem(ItemDescriptor itemDescriptor);

    boolean showDialog(String dialogName, DialogData dialogData, String uniqueName);

    void refreshView();

    void removeItem(ItemDescriptor itemDescriptor);

    boolean hasPermission();

    boolean isAllowed(final AccessLevel accessLevel, final String feature);

    boolean isActive();
}
