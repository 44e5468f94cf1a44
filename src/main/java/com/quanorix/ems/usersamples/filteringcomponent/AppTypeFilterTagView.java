/*
 * A clickable filter tag that inflates a label, an icon shown only while active, and a background,
 * and keeps a boolean active state. A click goes through performClick, which flips the state
 * before the registered click listener runs, so a listener reading isActive sees the new value.
 * setActive and toggle both end in updateAppearance, which shows or hides the active icon and
 * swaps the background between the active and inactive drawables.
 */
package com.quanorix.ems.usersamples.filteringcomponent;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import unnamed.ResourceHelper;

/**
 * Single clickable tag in filter tag section.
 */

public class AppTypeFilterTagView extends FrameLayout {

	public View tagRoot;

	public TextView labelView;

	public ImageView activeIcon;

	public boolean active;

	public AppTypeFilterTagView(@NonNull Context context) {
		this(context, null);
	}

	public AppTypeFilterTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AppTypeFilterTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		final View inflatedView = LayoutInflater.from(context).inflate(R.layout.filter_tag, this, true);
		tagRoot = inflatedView.findViewById(R.id.filter_tag_root);
		labelView = (TextView) inflatedView.findViewById(R.id.label);
		activeIcon = (ImageView) inflatedView.findViewById(R.id.active_icon);
		inflatedView.findViewById(R.id.icon_background);
		// Starts inactive, but the matching look is applied only when setActive or toggle runs, so
		// until then the layout's own drawables show.
		active = false;

		// Makes the whole tag take clicks, so every tap reaches performClick.
		setClickable(true);
	}

	public boolean isActive() {
		return active;
	}

	public final void toggle() {
		active = !active;
		updateAppearance();
	}

	public final void updateAppearance() {
		// The null checks skip the icon or the background when the inflated layout has no view
		// with that id.
		if (activeIcon != null) {
			activeIcon.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
		}
		// Background is changed only in case when tag is really inflated.
		if (tagRoot != null) {
			// setBackground exists from API 16 (Jelly Bean) on; older versions need the deprecated
			// setBackgroundDrawable with the same drawable choice.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				tagRoot.setBackground(ResourceHelper.getDrawable2(active ? R.drawable.background_filter_tag_active : R.drawable.background_filter_tag_not_active));
			} else {
				tagRoot.setBackgroundDrawable(ResourceHelper.getDrawable2(active ? R.drawable.background_filter_tag_active : R.drawable.background_filter_tag_not_active));
			}
		}
	}

	@Override
	public boolean performClick() {
		// The toggle must come before super.performClick, because super runs the OnClickListener
		// (for example the tag listener in SelectAppFilterComponent), and that listener reads
		// isActive.
		toggle();
		return super.performClick();
	}

	public void setActive(boolean active) {
		this.active = active;
		updateAppearance();
	}

	public void setText(String label) {
		if (labelView != null) {
			labelView.setText(label);
		}
	}
}
