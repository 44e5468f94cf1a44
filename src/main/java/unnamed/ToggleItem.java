package unnamed;

import android.widget.CompoundButton;

public class ToggleItem extends EmptyBaseScreen implements CompoundButton.OnCheckedChangeListener {

    /**
     * Receives the item itself so one listener can serve several toggles.
     */
    public interface ToggleListener {
        void onToggled(ToggleItem item);
    }
}
