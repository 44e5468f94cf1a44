package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;

import java.util.List;

/**
 * Array adapter whose row 0 is bound as a header and cannot be selected; every other row is bound
 * as an item.
 */
public abstract class HeaderArrayAdapter<T> extends ArrayAdapter<T> {

    @LayoutRes
    public final int dropDownLayoutRes;
    public final LayoutInflater inflater;

    @LayoutRes
    public final int itemLayoutRes;

    public HeaderArrayAdapter(Context context, @LayoutRes int i, @LayoutRes int i2, List<T> list) {
        super(context, i, list);
        this.inflater = LayoutInflater.from(context);
        this.itemLayoutRes = i;
        this.dropDownLayoutRes = i2;
        // Keeps the base adapter's drop-down resource the same as dropDownLayoutRes.
        setDropDownViewResource(i2);
    }

    /**
     * Always inflates a new row and ignores the recycled view. A null item returns the inflated
     * layout unbound.
     */
    public final View bindDropDownView(int i, View view, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(this.dropDownLayoutRes, viewGroup, false);
        T item = getItem(i);
        if (item != null) {
            if (i == 0) {
                bindDropDownHeader(inflate, item);
            } else {
                bindDropDownItem(inflate, item);
            }
        }
        return inflate;
    }

    /**
     * Same rule as bindDropDownView, for the closed view, using itemLayoutRes.
     */
    public final View bindView(int i, View view, ViewGroup viewGroup) {
        View inflate = this.inflater.inflate(this.itemLayoutRes, viewGroup, false);
        T item = getItem(i);
        if (item != null) {
            if (i == 0) {
                bindHeader(inflate, item);
            } else {
                bindItem(inflate, item);
            }
        }
        return inflate;
    }

    public abstract void bindDropDownHeader(View view, T t);

    public abstract void bindDropDownItem(View view, T t);

    public abstract void bindHeader(View view, T t);

    public abstract void bindItem(View view, T t);

    // The first row acts as a header and cannot be selected
    @Override
    public final boolean isEnabled(int i) {
        return i != 0;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        return bindDropDownView(i, view, viewGroup);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return bindView(i, view, viewGroup);
    }
}
