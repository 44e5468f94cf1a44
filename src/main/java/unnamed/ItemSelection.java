package unnamed;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser entries offered for selection, as last published to the view.
 */
public class ItemSelection {

    public List<BrowserInfo> items = new ArrayList<>();

    public List<BrowserInfo> getItems() {
        return items;
    }

    /**
     * Keeps the given list itself.
     */
    public void setItems(List<BrowserInfo> items) {
        this.items = items;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public void clear() {
        items = new ArrayList<>();
    }

    /**
     * @return the first entry for the package, or null when the selection has none
     */
    @Nullable
    public BrowserInfo getItem(String packageName) {
        for (BrowserInfo item : items) {
            if (item.getPackageName().equals(packageName)) {
                return item;
            }
        }
        return null;
    }
}
