/*
 * Sort options for the activity log, each pairing a view id with a label string resource; fromId
 * maps a view id back to its option.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.quanorix.ems2.tele2.R;

public enum SortOrder2
{
  NEWEST(R.id.sort_newest, R.string.activity_log_sort_newest),
  OLDEST(R.id.sort_oldest, R.string.activity_log_sort_oldest);


    public int sortId;

    @StringRes
    public int labelResId;

    SortOrder2(int sortId, @StringRes int labelResId)
    {
        this.sortId = sortId;
        this.labelResId = labelResId;
    }

    @Nullable
    public static SortOrder2 fromId(int sortId)
    {
        // A linear search over both options; an id that matches neither returns null, so callers
        // must handle null.
        for (SortOrder2 item : SortOrder2.values())
        {
            if (sortId == item.getSortId())
            {
                return item;
            }
        }

        return null;
    }

    public int getSortId()
    {
        return sortId;
    }

    @StringRes
    public int getLabelResId()
    {
        return labelResId;
    }
}
