/*
 * Adds a checkbox to the menu row and implements Checkable by delegating the checked state to that
 * checkbox. setChecked, toggle and row clicks all set the checkbox. Its change callback forwards
 * the new state to the optional CheckedChangeListener and calls updateAppearance. Unless the row
 * is both enabled and checked, updateAppearance dims the text and swaps in the disabled icon.
 * Installing an outside click listener turns off toggle-on-click.
 */
package com.quanorix.ems.guipages.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class SwitchMenuItemView extends SimpleMenuItemView implements Checkable {

	public CheckBox menuItemCheckbox;
	public boolean checkableOnClick;
	public CheckedChangeListener checkedChangeListener;

	public interface CheckedChangeListener {

		void onCheckedChanged(SwitchMenuItemView view, boolean isChecked);
	}

	public SwitchMenuItemView(@NonNull Context context) {
		this(context, null);
	}

	public SwitchMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// This is registered after super returns, so the checked default applied during
		// construction reaches no listener.
		menuItemCheckbox.setOnCheckedChangeListener(this::onCompoundCheckedChanged);
		setClickable(true);
		checkableOnClick = true;
	}

	@Override
	public void applyAttributes(TypedArray attr) {
		super.applyAttributes(attr);
		// Index 0 holds the initial checked state, which defaults to unchecked.
		setChecked(attr.getBoolean(0, false));
	}

	@Override
	public void bindViews() {
		super.bindViews();
		menuItemCheckbox = findViewById(R.id.menu_item_checkbox);
	}

	public void updateAppearance(boolean isEnabled) {
		// For example, an enabled but unchecked row passes false, so the title and description
		// drop to 0.5 alpha and the disabled icon is shown if one exists.
		float enabledAlpha = isEnabled ? 1f : 0.5f;
		getTitle().setAlpha(enabledAlpha);
		getDescription().setAlpha(enabledAlpha);

		Drawable icon = getIconDrawable();
		if (isEnabled) {
			setIcon(icon);
		} else {
			Drawable disabledIcon = getDisabledIconDrawable();
			// Falls back to the normal icon when no disabled icon is set.
			setIcon(disabledIcon != null ? disabledIcon : icon);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_switch_menu_item;
	}

	public CheckBox getMenuItemCheckbox() {
		return menuItemCheckbox;
	}

	@Override
	public boolean isChecked() {
		return getMenuItemCheckbox().isChecked();
	}

	@Override
	public boolean performClick() {
		// The state flips before super.performClick, so a click listener sees the new value. Once
		// an outside listener is installed, no flip happens.
		if (checkableOnClick) {
			setChecked(!isChecked());
		}
		return super.performClick();
	}

	private void onCompoundCheckedChanged(CompoundButton compoundButton, boolean checked) {
		CheckedChangeListener listener = checkedChangeListener;
		if (listener != null) {
			listener.onCheckedChanged(this, checked);
		}
		updateAppearance(checked);
	}

	@Override
	public void setChecked(boolean checked) {
		getMenuItemCheckbox().setChecked(checked);
		// Appearance is updated here as well, because the checkbox callback only fires when the
		// state actually changes.
		updateAppearance(isEnabled() && checked);
	}

	public void setCheckedChangeListener(@Nullable CheckedChangeListener checkedChangeListener) {
		this.checkedChangeListener = checkedChangeListener;
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		getMenuItemCheckbox().setEnabled(enabled);
		updateAppearance(enabled && isChecked());
	}

	@Override
	public void setOnClickListener(@Nullable OnClickListener l) {
		super.setOnClickListener(l);
		// Any non-null listener disables toggling on click, and passing null restores it.
		checkableOnClick = l == null;
	}

	@Override
	public void toggle() {
		setChecked(!isChecked());
	}
}
