package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Colour resources: the text colours of toggle items, and the tint colour lists DrawableManager
 * gives the framework widget drawables (checkable buttons, default, edit text, seek bar thumb,
 * spinner, switch track).
 */
public final class ColorIds {
    public static final int b = R.color.abc_tint_btn_checkable;
    public static final int c = R.color.abc_tint_default;
    public static final int d = R.color.abc_tint_edittext;
    public static final int e = R.color.abc_tint_seek_thumb;
    public static final int f = R.color.abc_tint_spinner;
    public static final int g = R.color.abc_tint_switch_track;
    public static final int textColorActive = R.color.text_info;
    public static final int textColorDefault = R.color.aura_text;
    public static final int textColorInactive = R.color.aura_text_hint;
}
