/*
 * Titled group of selectable options with an id and a key. toString returns the localized title,
 * so widgets that display objects by toString show the group's title.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ItemGroup2 {
    public int id;
    public String key;
    public List<SelectionOption> items;
    public int titleResId;

    public ItemGroup2(int id, int titleResId, String key, SelectionOption... items) {
        this.id = id;
        this.titleResId = titleResId;
        this.key = key;
        // The varargs are copied into an ArrayList, so the list can be changed and does not share
        // the caller's array.
        this.items = new ArrayList<>(Arrays.asList(items));
    }

    public int getId() {
        return this.id;
    }

    public List<SelectionOption> getItems() {
        return this.items;
    }

    public String getKey() {
        return this.key;
    }

    @NonNull
    @Override
    public String toString() {
        return ResourceHelper.getString(titleResId);
    }
}
