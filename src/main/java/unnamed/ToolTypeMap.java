/*
 * Holds one value per MotionEvent tool type 0 to 4 in five fixed slots, and returns a non-null
 * default for any empty slot. getForEvent looks only at the first pointer's tool type.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;

public final class ToolTypeMap<T> {
    public ToolTypeMap(@NonNull T defaultData) {
        Preconditions2.checkArgument(defaultData != null);
        this.defaultData = defaultData;
        int i = 0;
        for (int size = 5; i < size; ++i) {
            this.slots.set(i, null);
        }
    }

    public T getForEvent(@NonNull MotionEvent motionEvent) {
        T value = slots.get(motionEvent.getToolType(0));
        if (value == null) {
            value = defaultData;
        }
        return value;
    }

    public void setForToolType(int toolType, @Nullable T value) {
        boolean condition = false;
        if (toolType >= 0 && toolType <= 4) {
            condition = true;
        }
        Preconditions2.checkArgument(condition);
        // A slot can be filled only while it is null, so setting type 2 twice fails this check;
        // setting a slot to null leaves it open.
        Preconditions2.checkState(slots.get(toolType) == null);
        slots.set(toolType, value);
    }

    public final T defaultData;
    public final List<T> slots = Arrays.asList((T[]) new Object[5]);
}
