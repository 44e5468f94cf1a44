/*
 * Setting row backed by a checkbox view bound inside its own container, with the value stored as
 * "1" when checked and "0" when not.
 */
package unnamed;

import android.view.View;

public class CheckableSettingItem extends PreferenceRow {
    public CheckBoxItemView toggleSwitch;
    public View container;

    public CheckableSettingItem(int titleId, int viewId, FieldId option) {
        super(titleId, viewId, option);
    }

    @Override
    public void bindView(View view) {
        super.bindView(view);

        container = view.findViewById(getViewId());
        // The container stays hidden until updateState reports it as visible.
        container.setVisibility(View.GONE);

        toggleSwitch = new CheckBoxItemView();
        toggleSwitch.bindView(container);

        toggleSwitch.setTitle(getTitleId());

        LegacyCompatHelper.applyToView(view);
    }

    @Override
    public String getValue() {
        return toggleSwitch.isChecked() ? "1" : "0";
    }

    @Override
    public void setValue(String value) {
        // Any string other than "1", including "true", unchecks the box; a null value throws
        // NullPointerException.
        toggleSwitch.setChecked(value.equals("1"));
    }

    @Override
    public boolean isUpdatable() {
        return true;
    }

    @Override
    public void updateState(boolean visible, boolean enabled, String value) {
        super.updateState(visible, enabled, value);
        // Visibility follows the visible flag after the base class has applied the new state.
        container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public boolean isChecked() {
        return toggleSwitch.isChecked();
    }
}
