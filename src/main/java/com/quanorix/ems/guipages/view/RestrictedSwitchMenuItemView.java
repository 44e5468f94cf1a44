/*
 * Adds a restricted mode to the switch menu row. In that mode the checkbox is hidden, a premium
 * badge shows, check requests are ignored, clicks go to a separate listener and a separate
 * description text is shown. The normal description is kept in a field so applyDescription can
 * switch between the two texts whenever the mode or either text changes. setRestrictedMode
 * reapplies the listener, visibility, appearance and description together.
 */
package com.quanorix.ems.guipages.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

public class RestrictedSwitchMenuItemView extends SwitchMenuItemView {

	public boolean restricted;
	public View.OnClickListener restrictedClickListener;
	public String restrictedDescription;
	public CharSequence description;

	public RestrictedSwitchMenuItemView(@NonNull Context context) {
		super(context);
	}

	public RestrictedSwitchMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void applyAttributes(TypedArray attr) {
		super.applyAttributes(attr);
		// Index 4 of the styleable array holds the restricted description, and setting it also
		// refreshes the shown text.
		setRestrictedModeDescription(attr.getString(4));
	}

	public final void applyClickListener() {
		if (restricted) {
			setOnClickListener(restrictedClickListener);
			// This is set after the listener because setting a listener can make the view
			// clickable. A null restricted listener leaves the row unclickable.
			setClickable(restrictedClickListener != null);
		} else {
			// Clearing the listener brings back toggle-on-click, because the parent's
			// setOnClickListener sets checkableOnClick when given null.
			setOnClickListener(null);
		}
	}

	public final void applyDescription() {
		if (restricted) {
			super.setDescription(restrictedDescription);
		} else {
			super.setDescription(description);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.view_switch_restricted_menu_item;
	}

	@Override
	public void setDescription(CharSequence description) {
		this.description = description;
		super.setDescription(description);
	}

	@Override
	public void setChecked(boolean checked) {
		// While restricted, every check request is dropped, including toggles from performClick.
		if (!restricted) {
			super.setChecked(checked);
		}
	}

	public void setRestrictedMode(boolean restricted) {
		this.restricted = restricted;
		applyClickListener();
		findViewById(R.id.premium_badge).setVisibility(restricted ? View.VISIBLE : View.GONE);
		getMenuItemCheckbox().setVisibility(restricted ? View.GONE : View.VISIBLE);
		// A restricted row always renders dimmed. Otherwise the look follows the checked state.
		updateAppearance(!restricted && isChecked());
		applyDescription();
	}

	public void setRestrictedModeDescription(String description) {
		restrictedDescription = description;
		applyDescription();
	}

	public void setRestrictedModeOnClickListener(View.OnClickListener listener) {
		restrictedClickListener = listener;
		applyClickListener();
	}
}
