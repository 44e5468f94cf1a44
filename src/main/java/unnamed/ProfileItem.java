/*
 * Parcelable read-only view of a profile entry: start and end times, a day mask, levels such as
 * volume, brightness and speed, and ordering, priority and display values.
 */
package unnamed;

import android.os.Parcelable;

public interface ProfileItem extends Parcelable {
    int getStartHour();

    int getStartMinute();

    float getVolume();

    float getBrightness();

    int getOrder();

    int getDayMask();

    float getSpeed();

    int getEndHour();

    int getEndMinute();

    int getRepeatCount();

    boolean isActive();

    int getPriority();

    int getColor();

    int getIconResId();

    int getTimeoutSeconds();

    int getFlags();
}
