package unnamed;

import android.widget.NumberPicker;

/**
 * Picks a time of day: hours on the left (KEY_FIRST_VALUE), minutes on the right
 * (KEY_SECOND_VALUE).
 */
public class TimePickerDialog extends TimeIntervalPickerDialog {

    public void setTitle(int titleRes) {
        setHeaderStringResId(titleRes);
    }

    public void setHour(int hour) {
        setFirstValue(hour);
    }

    public void setMinute(int minute) {
        setSecondValue(minute);
    }

    @Override
    public void setupLeftPicker(NumberPicker leftPicker) {
        leftPicker.setMinValue(0);
        leftPicker.setMaxValue(23);
    }

    @Override
    public void setupRightPicker(NumberPicker rightPicker) {
        rightPicker.setMinValue(0);
        rightPicker.setMaxValue(59);
        rightPicker.setFormatter(value -> String.format(java.util.Locale.ROOT, "%02d", value));
    }
}
