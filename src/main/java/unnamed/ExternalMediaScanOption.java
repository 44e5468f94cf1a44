package unnamed;

import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;

/**
 * Lists the external media scan choices, each with a stored int value and a title string resource;
 * toString returns the localized title, so an option can be shown directly.
 */
public enum ExternalMediaScanOption {
    /**
     * Stored values run opposite to declaration order, so persist getValue() rather than
     * ordinal().
     */
    ALWAYS_SCAN(2, R.string.external_media_scan_option_always_scan),
    DO_NOT_SCAN(1, R.string.external_media_scan_option_do_not_scan),
    SHOW_OPTIONS(0, R.string.external_media_scan_option_show_options);

    public final int value;

    @StringRes
    public final int titleRes;

    ExternalMediaScanOption(int value, @StringRes int titleRes) {
        this.value = value;
        this.titleRes = titleRes;
    }

    /**
     * Unknown values fall back to SHOW_OPTIONS, so fromValue(7) returns SHOW_OPTIONS just as
     * fromValue(0) does.
     */
    public static ExternalMediaScanOption fromValue(int value) {
        for (ExternalMediaScanOption option : values()) {
            if (option.getValue() == value) {
                return option;
            }
        }

        return SHOW_OPTIONS;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return ResourceHelper.getString2(titleRes);
    }
}
