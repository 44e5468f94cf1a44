/*
 * Preference row with an expandable selector. bindView finds the row's container, hides it, and
 * attaches a SelectableTextItem whose selections are forwarded to the listener if one was given.
 * updateState shows the container only when expanded and refreshes the value text. Values are
 * matched and returned through each item's toString. bindView must run before the other view
 * methods, which use the fields it sets.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class SelectionItemView<T> extends PreferenceRow implements SelectionListener<T>
{

    public SelectableTextItem<T> selector;

    public View container;

    public TextView valueView;

    public ResultCallbackAdapter<T> listener;


    public SelectionItemView(int idRow, int idTitle, FieldId model, ResultCallbackAdapter<T> listener)
    {
        super(idRow, idTitle, model);
        this.listener = listener;
    }

    @Override public void onSelect(int aId, T aItem) {
        if (listener != null)
            listener.onSelect(aId, aItem);
    }

    @Override
    public void bindView(View view)
    {
        super.bindView(view);

        container = view.findViewById(getViewId());
        container.setVisibility(View.GONE);

        selector = new SelectableTextItem<>();
        selector.bindView(container.findViewById(ResourceIds15.selectorView));
        selector.setListener(this);
        selector.setHintRes(ResourceIds16.selectorHint);

        valueView = (TextView) container.findViewById(ResourceIds15.valueText);

        LegacyCompatHelper.applyToView(view);
    }

    @Override
    public String getValue() {
        // Uses the selected item's toString, which is the same text setValue compares against.
        return selector.getSelectedItem().toString();
    }

    @Override
    public void setValue(String value)
    {
        // Binds the first item whose toString equals the value; with no match, the current
        // selection is left as it is.
        for (T item: selector.getItems()) {
            if (item.toString().equals(value)) {
                selector.bindItem(item);
                break;
            }
        }
    }

    @Override
    public void updateState(boolean expanded, boolean preferenceEnabled, String currentValue)
    {
        super.updateState(expanded, preferenceEnabled, currentValue);

        container.setVisibility(expanded ? View.VISIBLE : View.GONE);
        valueView.setText(formatTitle(preferenceEnabled));
    }

    public T getSelected() {
        return selector.getSelectedItem();
    }


    public SelectableTextItem<T> getSelector() {
        return selector;
    }


}
