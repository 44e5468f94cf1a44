/*
 * A settings row made of a checkbox and a title, whose checked state callers read and set.
 * detachView looks up both views and makes a tap on the title or on the whole row toggle the box.
 * It must run, directly or through bindView, before isChecked, setChecked or setTitle, which
 * otherwise hit null fields.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class CheckBoxItemView extends AbstractClickFragment implements ViewActionListener {
    public CheckBox checkBox;
    public TextView titleView;
    /**
     * Flips the box on every click, so the title and the row act as one toggle target.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            CheckBoxItemView.this.checkBox.setChecked(!CheckBoxItemView.this.checkBox.isChecked());
        }
    };

    public static CheckBox getCheckBox(CheckBoxItemView itemView) {
        return itemView.checkBox;
    }

    public boolean isChecked2() {
        return this.checkBox.isChecked();
    }

    /**
     * Whether the box is ticked (CheckableSettingItem's value).
     */
    public boolean isChecked() {
        return isChecked2();
    }

    /**
     * Binds the row to its view (the checkbox and its title), as detachView does; CheckableSettingItem
     * calls it with the row's container.
     */
    public void bindView(View view) {
        detachView(view);
    }

    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

    public void setTitle(int titleResId) {
        this.titleView.setText(titleResId);
    }

    @Override // unnamed.AbstractClickFragment
    public void detachView(View view) {
        this.checkBox = (CheckBox) view.findViewById(ResourceIds15.check_box);
        // If the row lacks the title id, the lookup returns null and the listener setup below
        // throws NullPointerException.
        TextView textView = (TextView) view.findViewById(ResourceIds15.check_box_title);
        this.titleView = textView;
        textView.setOnClickListener(this.clickListener);
        view.setOnClickListener(this.clickListener);
        LegacyCompatHelper.applyToView(view);
    }
}
