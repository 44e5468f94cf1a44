/*
 * A clickable filter chip that inflates its own layout and keeps an active flag. It swaps its
 * background drawable and shows or hides a check icon to match that flag. A click flips the flag
 * before listeners run, while setActive sets the flag directly without flipping it.
 */
package com.quanorix.ems.activitylog.gui.filtercomponent;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import unnamed.ResourceHelper;

public class ActivityLogFilterTagView extends FrameLayout {

    public View tagRoot;
    public TextView label;
    public ImageView activeIcon;
    public View iconBackground;
    public boolean active;

    public ActivityLogFilterTagView(@NonNull Context context) {
        this(context, null);
    }

    public ActivityLogFilterTagView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityLogFilterTagView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Passing true attaches the inflated layout as this FrameLayout's child, so the lookups
        // below search that tree. A missing id leaves its field null, which is why the setters
        // check for null.
        View root = LayoutInflater.from(context).inflate(R.layout.filter_tag, this, true);
        tagRoot = root.findViewById(R.id.filter_tag_root);
        label = root.findViewById(R.id.label);
        activeIcon = root.findViewById(R.id.active_icon);
        iconBackground = root.findViewById(R.id.icon_background);
        active = false;
        setClickable(true);
    }

    public boolean isActive() {
        return active;
    }

    public final void updateVisuals() {
        if (null != activeIcon) {
            // INVISIBLE rather than GONE keeps the icon's space, so the chip keeps its width when
            // toggled.
            activeIcon.setVisibility(active ? VISIBLE : INVISIBLE);
        }

        if (tagRoot != null) {
            // setBackground exists only from API 16 (JELLY_BEAN), so older versions take the
            // setBackgroundDrawable branch with the same drawable choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                tagRoot.setBackground(ResourceHelper.getDrawable(active ? R.drawable.background_filter_tag_active : R.drawable.background_filter_tag_not_active));
            } else {
                tagRoot.setBackgroundDrawable(ResourceHelper.getDrawable(active ? R.drawable.background_filter_tag_active : R.drawable.background_filter_tag_not_active));
            }
        }
    }

    public final void toggle() {
        active = !active;
        updateVisuals();
    }

    /**
     * toggle runs before super.performClick, so any click listener reads the already flipped
     * isActive().
     */
    @Override
    public boolean performClick() {
        toggle();
        return super.performClick();
    }

    public void setActive(boolean active) {
        this.active = active;
        updateVisuals();
    }

    public void setCustomIconBackgroundColor(@ColorRes int resId) {
        if (iconBackground != null) {
            int color = ResourceHelper.getColor(resId);

            // Using the same colour at both gradient stops gives a flat fill, and setShape turns
            // it into an oval.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[] {color, color});
            drawable.setShape(GradientDrawable.OVAL);

            iconBackground.setBackgroundDrawable(drawable);
        }
    }

    public void setText(String text) {
        if (null != label) {
            label.setText(text);
        }
    }
}
