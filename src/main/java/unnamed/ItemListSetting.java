/*
 * Holds a list of key/value pairs carried in the screen arguments under PARAM_1, wrapped in a
 * SelectableList of KeyValuePair2. createParam and writeItems put a list into an argument builder.
 * addLoadListener sets items from readItems, and setOnRefresh writes the current items back.
 * getTabTitles turns the item values into two tab titles.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ItemListSetting extends BaseToolbarFragment {
    public static final ExtraKey DEFAULT_PARAM = ExtraKey.PARAM_1;

    /**
     * An empty list until addLoadListener replaces it. With no items, getTabTitles joins nothing
     * and passes an empty string into the second title.
     */
    public List<KeyValuePair2> items = Collections.emptyList();

    public static List<KeyValuePair2> readItems(EnumBundle<ExtraKey> bundle) {
        List<KeyValuePair2> outSelectableList = new SelectableList<>(KeyValuePair2.class);
        bundle.putParcelable(DEFAULT_PARAM, (SelectableList)outSelectableList);
        return outSelectableList;
    }

    public static void writeItems(EnumKeyedBuilder<ExtraKey> builder, List<KeyValuePair2> items) {
        builder.putObject(DEFAULT_PARAM, new SelectableList<>(KeyValuePair2.class, items));
    }

    public static EnumKeyedBuilder<ExtraKey> createParam(List<KeyValuePair2> items) {
        EnumKeyedBuilder<ExtraKey> builder = new EnumKeyedBuilder<>();
        writeItems(builder, items);
        return builder;
    }

    @Override
    public void addLoadListener(EnumBundle<ExtraKey> argument) {
        super.addLoadListener(argument);
        items = readItems(argument);
    }

    @Override
    public void setOnRefresh(EnumKeyedBuilder<ExtraKey> builder) {
        super.setOnRefresh(builder);
        writeItems(builder, items);
    }

    @Override
    public List<String> getTabTitles() {
        // Each value is formatted by StorageSizeFormatter and the labels are joined with a string
        // resource as separator. Two items give "label1<sep>label2". The first title is a fixed
        // string, and the second formats the joined labels into another resource.
        String[] itemabels = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            itemabels[i] = StorageSizeFormatter.formatLabel(items.get(i).getValue());
        }
        String tabsLabel = TextUtils.join(ResourceHelper.getString2(Strings.usr_ben_n_you_have), itemabels);
        List<String> tabTitles = new LinkedList<>();
        tabTitles.add(ResourceHelper.getString2(Strings.uni_dev_e_all));
        tabTitles.add(ResourceHelper.getFormattedString(Strings.sys_mon_f_emails, tabsLabel));
        return tabTitles;
    }
}
