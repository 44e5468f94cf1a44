/*
 * Builds a menu row with an icon, a title and a description inside a RelativeLayout. The
 * constructor inflates the layout from the overridable getLayoutId, binds child views through the
 * overridable bindViews, then reads styled attributes through the overridable applyAttributes.
 * Subclasses can therefore swap the layout, bind extra views and read more attributes in that
 * order. The icon, disabled icon and tint are kept in fields so subclasses can reapply them later.
 * setStatus picks a background for each of the three status levels.
 */
package com.quanorix.ems.guipages.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import androidx.core.content.ContextCompat;
import unnamed.StringUtils2;

public class SimpleMenuItemView extends RelativeLayout {

	public ImageView iconView;
	public TextView titleView;
	public TextView descriptionView;

	public Drawable iconDrawable;
	@Nullable
	public Drawable disabledIconDrawable;
	@ColorRes
	public int iconTintResId;

	public enum Status2 {
		NORMAL,
		ATTENTION_REQUIRED,
		SECURITY_RISK;
	}

	public SimpleMenuItemView(@NonNull Context context) {
		this(context, null);
	}

	public SimpleMenuItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// The layout must be inflated before bindViews looks up children, and binding must happen
		// before applyAttributes writes to those views. These calls run from this constructor, so
		// subclass overrides execute before the subclass's own constructor body.
		inflate(context, getLayoutId(), this);
		bindViews();
		TypedArray attr = context.obtainStyledAttributes(attrs, com.quanorix.ems.R.styleable.SimpleMenuItemView);
		try {
			applyAttributes(attr);
		} finally {
			// The finally block recycles the TypedArray even if applying an attribute throws.
			attr.recycle();
		}
	}

	public void applyAttributes(TypedArray attr) {
		iconDrawable = attr.getDrawable(5);
		disabledIconDrawable = attr.getDrawable(3);
		// -1 marks an absent resource. Tints and text colors are only changed when a real id was
		// found.
		iconTintResId = attr.getResourceId(6, -1);
		int titleTint = attr.getResourceId(8, -1);
		int descriptionTint = attr.getResourceId(2, -1);

				if (titleTint != -1) {
			titleView.setTextColor(getResources().getColor(titleTint));
		}

				if (descriptionTint != -1) {
			descriptionView.setTextColor(getResources().getColor(descriptionTint));
		}

		// The disabled icon is only stored here, and subclasses decide when to show it.
		setIcon(iconDrawable);
		setTitle(attr.getString(7));
		setDescription(attr.getString(1));
	}

	public void bindViews() {
		iconView = findViewById(R.id.menu_item_icon);
		titleView = findViewById(R.id.menu_item_title);
		descriptionView = findViewById(R.id.menu_item_description);
	}

	public TextView getDescription() {
		return descriptionView;
	}

	@Nullable
	public Drawable getDisabledIconDrawable() {
		return disabledIconDrawable;
	}

	public ImageView getIcon() {
		return iconView;
	}

	public Drawable getIconDrawable() {
		return iconDrawable;
	}

	@LayoutRes
	public int getLayoutId() {
		return R.layout.view_simple_menu_item;
	}

	public TextView getTitle() {
		return titleView;
	}

	public void setDescription(CharSequence description) {
		// When StringUtils2.isEmptySequence reports the text as empty, the view is set to GONE so
		// the row collapses instead of keeping a blank line.
		if (!StringUtils2.isEmptySequence(description)) {
			descriptionView.setText(description);
			descriptionView.setVisibility(View.VISIBLE);
		} else {
			descriptionView.setVisibility(View.GONE);
		}
	}

	public void setIcon(Drawable icon) {
		iconView.setImageDrawable(icon);
		// A null icon hides the image view entirely.
		iconView.setVisibility(icon == null ? View.GONE : View.VISIBLE);
		// The tint is reapplied with MULTIPLY on every call, so it also colors icons that
		// subclasses swap in later.
		if (iconTintResId != -1) {
			iconView.setColorFilter(ContextCompat.getColor(getContext(), iconTintResId), PorterDuff.Mode.MULTIPLY);
		}
	}

	public void setStatus(Status2 status) {
		@DrawableRes int backgroundResId;
		switch (status) {
			case ATTENTION_REQUIRED:
				backgroundResId = R.drawable.menu_item_warning_background;
				break;
			case SECURITY_RISK:
				backgroundResId = R.drawable.menu_item_security_risk_background;
				break;
			// NORMAL falls here and gets the default clickable background.
			default:
				backgroundResId = R.drawable.aura_clickable_bg;
				break;
		}
		setBackgroundResource(backgroundResId);
	}

	public void setTitle(CharSequence title) {
		titleView.setText(title);
	}
}
