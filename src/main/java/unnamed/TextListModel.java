/*
 * Plain holder for a title, a subtitle and a linked list of named values, each starting empty
 * rather than null.
 */
package unnamed;

import java.util.LinkedList;
import java.util.List;

public class TextListModel {
    public String title = "";
    public String subtitle = "";
    public LinkedList<NamedValue> entries = new LinkedList<>();

    public List<NamedValue> getEntries() {
        return entries;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getEntries.
     */
    public void setEntries(LinkedList<NamedValue> entries) {
        this.entries = entries;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }
}
