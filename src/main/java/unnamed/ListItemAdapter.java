package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanorix.ems2.tele2.R;

import java.util.List;

/**
 * Adapter of an AuraSpinner: each item is shown by its text. The first row of the opened list can
 * carry a heading above its item ({@link #bindView}).
 *
 * @param <T> type of the items
 */
public abstract class ListItemAdapter<T> extends ArrayAdapter<T> {

    public final LayoutInflater inflater;

    public ListItemAdapter(Context context, List<T> items) {
        super(context, R.layout.aura_spinner_main_item, items);
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * @return the text the item is shown with
     */
    public abstract String getItemText(T model);

    /**
     * Fills the heading of the first row of the opened list; by default the first row has none.
     *
     * @param dropdownItem the row, whose heading is the view {@code R.id.dropdownItemId}
     */
    public void bindView(View dropdownItem, T model) {
        dropdownItem.findViewById(R.id.dropdownItemId).setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItemText(getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = inflater.inflate(R.layout.aura_spinner_header_dropdown_item, parent, false);
        T item = getItem(position);
        ((TextView) row.findViewById(R.id.title)).setText(getItemText(item));
        if (position == 0) {
            row.findViewById(R.id.dropdownItemId).setVisibility(View.VISIBLE);
            bindView(row, item);
        }
        return row;
    }
}
