package unnamed;

import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * One row of the activity log as the lists show it: the log record it stands for, its severity
 * (icon and colour), a title, a subtitle and a detail line, each given as text or as a string
 * resource, and optional data for the row's click. The mappers (ScannerFactory) build these from
 * the stored records.
 */
public class ActivityLogItem {
    /** What a mapper returns for a record it does not show. */
    public static final ActivityLogItem EMPTY = new ActivityLogItem(ListEntry.EMPTY, LogSeverity.INFORMATION);

    private final ListEntry record;
    private final LogSeverity logSeverity;
    @DrawableRes
    private int icon;
    private CharSequence title;
    @StringRes
    private int titleRes;
    private CharSequence subtitle;
    @StringRes
    private int subtitleRes;
    private CharSequence detail;
    @StringRes
    private int detailRes;
    private Object data;

    public ActivityLogItem(@NonNull ListEntry record, @NonNull LogSeverity logSeverity) {
        this.record = record;
        this.logSeverity = logSeverity;
        this.icon = logSeverity.getIconRes();
    }

    @NonNull
    public ListEntry getRecord() {
        return this.record;
    }

    @NonNull
    public LogSeverity getLogSeverity() {
        return this.logSeverity;
    }

    /** The severity's icon unless a mapper set its own. */
    @DrawableRes
    public int getIcon() {
        return this.icon;
    }

    public void setIcon(@DrawableRes int icon) {
        this.icon = icon;
    }

    public void setTitle(@StringRes int titleRes) {
        setTitleRes(titleRes);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        this.titleRes = 0;
    }

    public void setTitleRes(@StringRes int titleRes) {
        this.titleRes = titleRes;
        this.title = null;
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitle = subtitle;
        this.subtitleRes = 0;
    }

    public void setSubtitleRes(@StringRes int subtitleRes) {
        this.subtitleRes = subtitleRes;
        this.subtitle = null;
    }

    /** The call log's line under the title (caller name or number): the subtitle. */
    public void setDescription(CharSequence description) {
        setSubtitle(description);
    }

    public void setDetail(CharSequence detail) {
        this.detail = detail;
        this.detailRes = 0;
    }

    public void setDetailRes(@StringRes int detailRes) {
        this.detailRes = detailRes;
        this.detail = null;
    }

    @Nullable
    public CharSequence getTitle(@NonNull Context context) {
        return resolve(context, this.title, this.titleRes);
    }

    @Nullable
    public CharSequence getSubtitle(@NonNull Context context) {
        return resolve(context, this.subtitle, this.subtitleRes);
    }

    @Nullable
    public CharSequence getDetail(@NonNull Context context) {
        return resolve(context, this.detail, this.detailRes);
    }

    @Nullable
    public Object getData() {
        return this.data;
    }

    public void setData(@Nullable Object data) {
        this.data = data;
    }

    @Nullable
    private static CharSequence resolve(Context context, CharSequence text, int res) {
        if (text != null) {
            return text;
        }
        return res != 0 ? context.getText(res) : null;
    }
}
