package unnamed;

import android.widget.CompoundButton;

/**
 * A view component with a toggle: a change of its compound button records the new state and hands
 * the item to its ToggleListener (the nested interface is the evidence of that listener).
 */
public class ToggleItem extends EmptyBaseScreen implements CompoundButton.OnCheckedChangeListener {

    public ToggleListener toggleListener;
    public boolean checked;

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Records the button's state and tells the listener, which reads it through isChecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checked = isChecked;
        if (toggleListener != null) {
            toggleListener.onToggled(this);
        }
    }

    /**
     * Receives the item itself so one listener can serve several toggles.
     */
    public interface ToggleListener {
        void onToggled(ToggleItem item);
    }
}
