package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * The AppCompatSeekBar styleable and its indexes. SeekBarTintHelper keeps the tick mark in its
 * thumb fields, so THUMB_TINT and THUMB_TINT_MODE are the tick mark's tint.
 */
public final class SeekBarAttrs {
    public static final int[] STYLEABLE = R.styleable.AppCompatSeekBar;
    public static final int THUMB = R.styleable.AppCompatSeekBar_android_thumb;
    public static final int TICK_MARK = R.styleable.AppCompatSeekBar_tickMark;
    public static final int THUMB_TINT = R.styleable.AppCompatSeekBar_tickMarkTint;
    public static final int THUMB_TINT_MODE = R.styleable.AppCompatSeekBar_tickMarkTintMode;
}
