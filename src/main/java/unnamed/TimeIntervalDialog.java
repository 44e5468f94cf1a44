package unnamed;

import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Picks a call filter rule's time window in whole hours: start hour on the left (KEY_FIRST_VALUE),
 * end hour on the right (KEY_SECOND_VALUE). With all day allowed, the end can be 24 (end of day).
 */
public class TimeIntervalDialog extends TimeIntervalPickerDialog {
    public boolean allDayAllowed;

    public void setTitle(int titleRes) {
        setHeaderStringResId(titleRes);
    }

    public void setStartTime(int hour) {
        setFirstValue(hour);
    }

    public void setEndTime(int hour) {
        setSecondValue(hour);
    }

    public void setAllDayAllowed(boolean allDayAllowed) {
        this.allDayAllowed = allDayAllowed;
    }

    @Override
    public void setupLeftPicker(NumberPicker leftPicker) {
        leftPicker.setMinValue(0);
        leftPicker.setMaxValue(23);
        leftPicker.setFormatter(TimeIntervalDialog::formatHour);
    }

    @Override
    public void setupRightPicker(NumberPicker rightPicker) {
        rightPicker.setMinValue(0);
        rightPicker.setMaxValue(allDayAllowed ? 24 : 23);
        rightPicker.setFormatter(TimeIntervalDialog::formatHour);
    }

    public static String formatHour(int hour) {
        return String.format(Locale.ROOT, "%02d:00", hour);
    }
}
