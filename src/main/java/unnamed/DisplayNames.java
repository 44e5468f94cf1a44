/*
 * Gives a contacts group's title, or a default title string when the title is null.
 */
package unnamed;

public class DisplayNames {
    public static String getDisplayName(ContactsGroupItem contactsGroupItem) {
        return contactsGroupItem.getTitle() == null ? ResourceHelper.getString2(StringResources.DEFAULT_TITLE) : contactsGroupItem.getTitle();
    }
}
