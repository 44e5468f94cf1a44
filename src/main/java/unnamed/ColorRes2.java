package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Colour resources of the slider indicator, text links, selectable text items and notification icons.
 */
public final class ColorRes2 {
    public static final int DEFAULT_LINK_COLOR = R.color.text_info;
    public static final int DISABLED = R.color.aura_text_hint;
    public static final int ENABLED = R.color.aura_text;
    public static final int SELECTED = R.color.slider_indicator_selected;
    public static final int UNSELECTED = R.color.slider_indicator_default;
    public static final int attention = R.color.text_attention;
    public static final int securityRisk = R.color.text_security_risk;
}
