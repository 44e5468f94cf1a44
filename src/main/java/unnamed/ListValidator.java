package unnamed;

import android.database.DataSetObserver;

import com.quanorix.ems.gui.aura.custom_views.AuraEditListView;

import java.util.List;

/**
 * A condition on the rows of an editable list: met when every filled row passes the rule and, if
 * the list is required, at least one row is filled. Listeners are told again after every edit and
 * every added or removed row. The list's adapter must be set before this is built.
 */
public class ListValidator extends ObservableLoader<List<String>> {
    public final AuraEditListView list;
    public final ItemPredicate<String> rule;
    public boolean required;

    public ListValidator(AuraEditListView list, ItemPredicate<String> rule) {
        this.list = list;
        this.rule = rule;
        setSource(this::allRowsValid);
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refresh();
            }
        });
        list.getAdapter().setTextChangedListener((position, text) -> refresh());
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    private boolean allRowsValid(List<String> rows) {
        if (rows.isEmpty()) {
            return !required;
        }
        for (String row : rows) {
            if (!rule.test(row)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public List<String> computeValue() {
        return list.getAdapter().getNonEmptyItems();
    }
}
