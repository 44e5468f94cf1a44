/*
 * Lays out a row of seven toggle buttons for picking weekdays. Each day has a logical index from 0
 * for Sunday to 6 for Saturday, matching DAY_NAME_IDS. toButtonIndex rotates that index by
 * firstDayIndex, which comes from ResourceUtils.getFirstDayOfWeek2(), to find the day's button.
 * getDaysMask and setDaysMask convert between the checked buttons and a 7-bit mask keyed by the
 * logical index. onClick keeps at least one day checked, and onMeasure and onLayout give the
 * buttons equal cells side by side.
 */
package com.quanorix.ems.gui.aura.custom_views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanorix.ems2.tele2.R;

import java.util.Calendar;

import unnamed.LocaleUtils;
import unnamed.ResourceHelper;
import unnamed.ResourceUtils;
import unnamed.UiUtils;

public class AuraDayPicker extends LinearLayout implements View.OnClickListener {
    public static final int DEFAULT_WIDTH = UiUtils.dpToPx(250);
    public static final int SPACING = UiUtils.dpToPx(4);

    public static final int DAY_NAME_IDS[] = {
            R.string.common_short_sunday,
            R.string.common_short_monday,
            R.string.common_short_tuesday,
            R.string.common_short_wednesday,
            R.string.common_short_thurstday,
            R.string.common_short_friday,
            R.string.common_short_saturday
    };

    public static final int DAY_VIEW_IDS[] = {
            R.id.day_sunday,
            R.id.day_monday,
            R.id.day_tuesday,
            R.id.day_wednesday,
            R.id.day_thursday,
            R.id.day_friday,
            R.id.day_saturday
    };

    /**
     * Indexed by button position, not by weekday.
     */
    public ToggleButton[] dayButtons = new ToggleButton[7];
    public OnDaysChangedListener listener;
    /**
     * The logical index of the day shown first; the default branch maps any other first day to
     * Monday.
     */
    public int firstDayIndex;

    public interface OnDaysChangedListener {
        void onDaysChanged(AuraDayPicker picker);
    }

    public AuraDayPicker(@NonNull Context context) {
        this(context, null);
    }

    public AuraDayPicker(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuraDayPicker(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final int toButtonIndex(int weekDay) {
        int idx = weekDay + (dayButtons.length - firstDayIndex);
        // Adding length minus firstDayIndex and wrapping once rotates the week. With Monday first
        // (1), Sunday 0 gives 6 and Monday 1 gives 0; with Saturday first (6), Saturday 6 gives 7,
        // which wraps to 0, and Sunday 0 gives 1.
        return idx >= dayButtons.length ? idx - dayButtons.length : idx;
    }

    private void setTextColor(ToggleButton tb) {
        tb.setTextColor(ResourceHelper.getColor2(tb.isChecked() ? R.color.aura_day_picker_text_selected : R.color.aura_day_picker_text));
    }

    public final void initViews() {
        inflate(getContext(), R.layout.aura_day_picker, this);
        setOrientation(HORIZONTAL);

        switch (ResourceUtils.getFirstDayOfWeek2()) {
            case Calendar.SATURDAY:
                firstDayIndex = 6;
                break;
            case Calendar.SUNDAY:
                firstDayIndex = 0;
                break;
            case Calendar.MONDAY:
                firstDayIndex = 1;
                break;
            default:
                firstDayIndex = 1;
        }

        for (int i = 0; i < dayButtons.length; i++) {
            final int buttonIdx = toButtonIndex(i);
            final String label = ResourceHelper.getString2(DAY_NAME_IDS[i]);
            final int dayId = DAY_VIEW_IDS[i];

            // Children are taken in reverse order when LocaleUtils.isSupported(); buttonIdx
            // remains the logical position.
            dayButtons[buttonIdx] = (ToggleButton) getChildAt(LocaleUtils.isSupported() ? dayButtons.length - 1 - buttonIdx : buttonIdx);
            // The view id follows the weekday, whatever position its button takes.
            dayButtons[buttonIdx].setId(dayId);
            dayButtons[buttonIdx].setTextOn(label);
            dayButtons[buttonIdx].setTextOff(label);
            dayButtons[buttonIdx].setOnClickListener(this);
        }
    }

    public final boolean isNoneChecked() {
        int count = 0;

        for (ToggleButton db : dayButtons) {
            if (db.isChecked()) {
                count++;
            }
        }

        return count == 0;
    }

    public int getDaysMask() {
        boolean days[] = {
                dayButtons[toButtonIndex(0)].isChecked(),
                dayButtons[toButtonIndex(1)].isChecked(),
                dayButtons[toButtonIndex(2)].isChecked(),
                dayButtons[toButtonIndex(3)].isChecked(),
                dayButtons[toButtonIndex(4)].isChecked(),
                dayButtons[toButtonIndex(5)].isChecked(),
                dayButtons[toButtonIndex(6)].isChecked()};

        // Bit i is set when logical day i is checked, whatever firstDayIndex is: Monday and
        // Wednesday checked give 2 + 8 = 10.
        return (days[0] ? 1 << 0 : 0) |
                (days[1] ? 1 << 1 : 0) |
                (days[2] ? 1 << 2 : 0) |
                (days[3] ? 1 << 3 : 0) |
                (days[4] ? 1 << 4 : 0) |
                (days[5] ? 1 << 5 : 0) |
                (days[6] ? 1 << 6 : 0);
    }

    public void setDaysMask(int days) {
        dayButtons[toButtonIndex(0)].setChecked((days & (1 << 0)) != 0);
        dayButtons[toButtonIndex(1)].setChecked((days & (1 << 1)) != 0);
        dayButtons[toButtonIndex(2)].setChecked((days & (1 << 2)) != 0);
        dayButtons[toButtonIndex(3)].setChecked((days & (1 << 3)) != 0);
        dayButtons[toButtonIndex(4)].setChecked((days & (1 << 4)) != 0);
        dayButtons[toButtonIndex(5)].setChecked((days & (1 << 5)) != 0);
        dayButtons[toButtonIndex(6)].setChecked((days & (1 << 6)) != 0);

        // Text colour follows the checked state only through setTextColor, so every button is
        // updated after the mask changes.
        for (ToggleButton tb : dayButtons) {
            setTextColor(tb);
        }
    }

    public void setOnDaysChangedListener(OnDaysChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // A ToggleButton has already flipped its checked state when its click listener runs.
        ToggleButton tb = (ToggleButton) v;

        // If this click unchecked the last checked day, the day is checked again and the listener
        // is not told.
        if (isNoneChecked()) {
            tb.setChecked(true);
        } else {
            if (listener != null) {
                listener.onDaysChanged(this);
            }
        }

        setTextColor(tb);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int deviceWidth = DEFAULT_WIDTH;
        // resolveSize keeps 250dp unless the spec is exact or allows less.
        int width = resolveSize(deviceWidth, widthMeasureSpec);
        int itemHeight = resolveSize(Math.round(width / 7f) - SPACING, heightMeasureSpec);

        // Six gaps of SPACING, plus 1 px each, come off the width before it is divided by seven.
        // With width 700 and SPACING 8, itemWidth is round(646 / 7) = 92 and itemHeight is
        // round(700 / 7) - 8 = 92, unless the height spec resolves it otherwise.
        int itemWidth = Math.round((width - SPACING * (dayButtons.length - 1) - (dayButtons.length - 1)) / 7f);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChildWithMargins(child,
                    MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), 0,
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY), 0);
        }

        setMeasuredDimension(width, itemHeight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int currentLeft = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children are placed left to right in child order from the left edge, with SPACING
            // between them; with the numbers above, they span 7 × 92 + 6 × 8 = 692 px.
            child.layout(currentLeft, 0, currentLeft + child.getMeasuredWidth(), 0 + child.getMeasuredHeight());
            currentLeft += child.getMeasuredWidth();
            currentLeft += SPACING;
        }
    }

    /**
     * Overload taking a boolean: false gives GONE, not INVISIBLE.
     */
    public void setVisibility(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }
}
