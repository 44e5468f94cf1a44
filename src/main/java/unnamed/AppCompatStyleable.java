package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * The AppCompatImageView styleable and its indexes: the compat image source and its tint.
 */
public final class AppCompatStyleable {
    public static final int[] AppCompatImageView = R.styleable.AppCompatImageView;
    public static final int AppCompatImageView_srcCompat = R.styleable.AppCompatImageView_srcCompat;
    public static final int AppCompatImageView_tint = R.styleable.AppCompatImageView_tint;
    public static final int AppCompatImageView_tintMode = R.styleable.AppCompatImageView_tintMode;
}
