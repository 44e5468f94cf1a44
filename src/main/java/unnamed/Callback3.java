package unnamed;

import java.util.List;

/**
 * The settings data a TransferRequest carries between the import/export steps: the transferred
 * map (the settings by category to export, the preference values to import, or the exported
 * text) and the category groups built from it.
 */
public class Callback3 {
    public Object map;
    public List<SettingsCategoryGroup> items;

    public Callback3() {
    }

    public Callback3(Object map) {
        this.map = map;
    }

    public Object getMap() {
        return map;
    }

    public List<SettingsCategoryGroup> getItems() {
        return items;
    }

    public void setItems(List<SettingsCategoryGroup> items) {
        this.items = items;
    }
}
