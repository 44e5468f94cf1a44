package unnamed;

import androidx.annotation.DrawableRes;

/**
 * One key of a PIN board (KeypadLayout): the text it shows and enters on a click (its label),
 * the value entered on a long click (its description) and an optional icon shown instead of the
 * text.
 */
public class KeypadKey {

    public String label;
    public String description;
    @DrawableRes
    public int iconResId;

    public KeypadKey(String label) {
        this.label = label;
    }

    public KeypadKey(@DrawableRes int iconResId) {
        this.iconResId = iconResId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * The value a click enters: a digit, "backspace" or "ok".
     */
    public String getClickValue() {
        return label;
    }

    /**
     * The value a long click enters ("clear" on backspace); null does nothing.
     */
    public String getLongClickValue() {
        return description;
    }
}
