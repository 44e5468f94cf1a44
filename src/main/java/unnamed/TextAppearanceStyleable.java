package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * The TextAppearance styleable and the indexes of its attributes.
 */
public final class TextAppearanceStyleable {
    private TextAppearanceStyleable() {
    }

    public static final int[] attrs = R.styleable.TextAppearance;
    public static final int textSize = R.styleable.TextAppearance_android_textSize;
    public static final int textColor = R.styleable.TextAppearance_android_textColor;
    public static final int textColorHint = R.styleable.TextAppearance_android_textColorHint;
    public static final int textColorLink = R.styleable.TextAppearance_android_textColorLink;
    public static final int textStyle = R.styleable.TextAppearance_android_textStyle;
    public static final int typeface = R.styleable.TextAppearance_android_typeface;
    public static final int fontFamily = R.styleable.TextAppearance_fontFamily;
    public static final int fontFamilyFallback = R.styleable.TextAppearance_android_fontFamily;
    public static final int textAllCaps = R.styleable.TextAppearance_textAllCaps;
    public static final int shadowColor = R.styleable.TextAppearance_android_shadowColor;
    public static final int shadowDx = R.styleable.TextAppearance_android_shadowDx;
    public static final int shadowDy = R.styleable.TextAppearance_android_shadowDy;
    public static final int shadowRadius = R.styleable.TextAppearance_android_shadowRadius;
}
