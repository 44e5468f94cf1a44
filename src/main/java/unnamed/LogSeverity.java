/*
 * Four log severities, each pairing an icon drawable with a color resource, read through the two
 * getters. Declaration order is INFORMATION, WARNING, ERROR, OK, which sets ordinal() and values()
 * order.
 */
package unnamed;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.quanorix.ems2.tele2.R;

public enum LogSeverity {
    INFORMATION(R.drawable.log_info, R.color.status_blue),
    WARNING(R.drawable.log_warning, R.color.status_yellow),
    ERROR(R.drawable.log_risk, R.color.status_red),
    OK(R.drawable.log_ok, R.color.status_green);


    @DrawableRes
    public final int iconRes;
    @ColorRes
    public final int colorRes;

    LogSeverity(@DrawableRes int iconRes, @ColorRes int colorRes) {
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }

    @ColorRes
    public int getColorRes() {
        return colorRes;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }
}
