/*
 * A titled group of SeparatedPair items; the constructor keeps the given list itself, and getItems
 * returns that same reference.
 */
package unnamed;

import java.util.List;

public class ItemGroup {
    public String title;
    public List<SeparatedPair> items;

    public ItemGroup(String title, List<SeparatedPair> items) {
        this.title = title;
        this.items = items;
    }

    public List<SeparatedPair> getItems() {
        return this.items;
    }

    public String getTitle() {
        return this.title;
    }

}
