/*
 * Shows the switch menu row with a checkbox-style button by replacing the button drawable once the
 * parent constructor has built the row.
 */
package com.quanorix.ems.guipages.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import unnamed.ResourceHelper;

public class CheckboxMenuItemView extends SwitchMenuItemView {

	public CheckboxMenuItemView(@NonNull Context context) {
		this(context, null);
	}

	public CheckboxMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// By this point the parent constructor has inflated the layout and run bindViews, so
		// getMenuItemCheckbox returns the bound checkbox.
		getMenuItemCheckbox().setButtonDrawable(ResourceHelper.getDrawable(R.drawable.checkbox_on_off));
	}
}
