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
 * Spinner adapter that shows each item by the label the subclass gives it.
 */
public abstract class LabeledSpinnerAdapter<T> extends ArrayAdapter<T> {
    public final LayoutInflater inflater;

    public LabeledSpinnerAdapter(Context context, List<T> items) {
        super(context, R.layout.aura_spinner_main_item, items);
        this.inflater = LayoutInflater.from(context);
    }

    public abstract String getLabel(T item);

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.aura_spinner_main_item, parent, false));
        view.setText(getLabel(getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.aura_spinner_two_lines_dropdown_item, parent, false);
        ((TextView) view.findViewById(R.id.header_text)).setText(getLabel(getItem(position)));
        view.findViewById(R.id.description_text).setVisibility(View.GONE);
        return view;
    }
}
