/*
 * FrameLayout that animates its own height between zero and its content height over 200 ms,
 * starting GONE when its collapsed attribute is true or absent. expand measures the content at the
 * parent's width with unbounded height, then grows layout params height to that value and ends at
 * WRAP_CONTENT; collapse shrinks from the height measured beforehand and ends GONE. Both
 * animations write layout params and request layout on every frame, and the collapsed flag flips
 * as soon as an animation starts, so toggle mid-animation reverses direction.
 */
package com.quanorix.ems.gui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems.R;

public class CollapsibleLayout extends FrameLayout {

	/**
	 * Measured height of the view to expand to.
	 */
	public int expandedHeight;

	/**
	 * Cached height of the view before collapse.
	 */
	public int collapseStartHeight;

	/**
	 * True if view is collapsed.
	 */
	public boolean collapsed;

	public CollapsibleLayout(@NonNull Context context) {
		this(context, null);
	}

	public CollapsibleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CollapsibleLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		readAttributes(context, attrs);
		initAnimations();
	}

	public void collapse() {
		// Cached before animating, because the animation rewrites the layout height each frame.
		collapseStartHeight = getMeasuredHeight();
		collapsed = true;

		clearAnimation();
		startAnimation(collapseAnimation);
	}

	public void expand() {
		// Requires an attached parent and existing layout params, since both are read here.
		measure(View.MeasureSpec.makeMeasureSpec(((View) getParent()).getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		expandedHeight = getMeasuredHeight();
		// The view becomes visible at 1 px and the animation grows it from there.
		getLayoutParams().height = 1;
		setVisibility(View.VISIBLE);
		collapsed = false;

		clearAnimation();
		startAnimation(expandAnimation);
	}

	public final void readAttributes(Context context, AttributeSet attrs) {
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CollapsibleLayout);

		// Defaults to collapsed when the attribute is absent.
		collapsed = attributes.getBoolean(0, true);

		attributes.recycle();
	}

	public final void initAnimations() {
		if (collapsed) {
			setVisibility(View.GONE);
		}

		expandAnimation.setDuration(200);
		collapseAnimation.setDuration(200);
	}

	public boolean isCollapsed() {
		return collapsed;
	}

	public void toggle() {
		if (isCollapsed()) {
			expand();
		} else {
			collapse();
		}
	}

	public final Animation expandAnimation = new Animation() {
		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			// The last frame switches to WRAP_CONTENT so later content changes still resize the
			// view. Example: expandedHeight 300 at 0.5 gives 150.
			getLayoutParams().height = interpolatedTime == 1 ?
					ViewGroup.LayoutParams.WRAP_CONTENT :
					(int) (expandedHeight * interpolatedTime);
			requestLayout();
		}
	};

	public final Animation collapseAnimation = new Animation() {
		@Override
		public void applyTransformation(float interpolatedTime, Transformation t) {
			if (interpolatedTime == 1) {
				// The final frame hides the view instead of setting height 0; the params keep the
				// last partial height until expand resets them.
				setVisibility(View.GONE);

			} else {
				// Example: start height 300 at 0.25 gives 300 - 75 = 225.
				getLayoutParams().height = collapseStartHeight - (int) (collapseStartHeight * interpolatedTime);
				requestLayout();
			}
		}
	};

}
