/*
 * An ArrayAdapter that treats position 0 as a header. For both the closed spinner view and the
 * drop-down rows, it inflates a fresh layout per row and passes it to a header or item bind method
 * that subclasses implement. The drop-down layout is also registered through
 * setDropDownViewResource, and position 0 is reported as not enabled.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class HeaderArrayAdapter<T> extends ArrayAdapter<T> {

    @LayoutRes
    public final int dropDownLayoutRes;
    public final LayoutInflater inflater;

    @LayoutRes
    public final int itemLayoutRes;

    public HeaderArrayAdapter(Context context, @LayoutRes int itemLayoutRes, @LayoutRes int dropDownLayoutRes, List<T> list) {
        super(context, itemLayoutRes, list);
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = itemLayoutRes;
        this.dropDownLayoutRes = dropDownLayoutRes;
        setDropDownViewResource(dropDownLayoutRes);
    }

    /**
     * The recycled view argument is ignored, so each call inflates a new view, and a null item
     * leaves that view unbound. Example: position 0 goes to bindDropDownHeader, and position 3
     * goes to bindDropDownItem.
     */
    public final View bindDropDownView(int position, View view, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(this.dropDownLayoutRes, viewGroup, false);
        T item = getItem(position);
        if (item != null) {
            if (position == 0) {
                bindDropDownHeader(inflate, item);
            } else {
                bindDropDownItem(inflate, item);
            }
        }
        return inflate;
    }

    public final View bindView(int position, View view, ViewGroup viewGroup) {
        // inflate with attachToRoot false uses viewGroup only for layout parameters and does not
        // add the row to it.
        View inflate = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        T item = getItem(position);
        if (item != null) {
            if (position == 0) {
                bindHeader(inflate, item);
            } else {
                bindItem(inflate, item);
            }
        }
        return inflate;
    }

    public abstract void bindDropDownHeader(View view, T item);

    public abstract void bindDropDownItem(View view, T item);

    public abstract void bindHeader(View view, T item);

    public abstract void bindItem(View view, T item);

    // The first row acts as a header and cannot be selected
    @Override
    public final boolean isEnabled(int position) {
        return position != 0;
    }

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // Both overrides route through the final bind methods, so subclasses customise rows only
        // through the four abstract hooks.
        return bindDropDownView(position, view, viewGroup);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        return bindView(position, view, viewGroup);
    }
}
