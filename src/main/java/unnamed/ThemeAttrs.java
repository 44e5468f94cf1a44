package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Theme colour attributes DrawableManager tints the appcompat widget drawables with.
 */
public final class ThemeAttrs {
    public static final int u = R.attr.colorAccent;
    public static final int v = R.attr.colorButtonNormal;
    public static final int w = R.attr.colorControlActivated;
    public static final int x = R.attr.colorControlHighlight;
    public static final int y = R.attr.colorControlNormal;
    public static final int A = R.attr.colorSwitchThumbNormal;
}
