package unnamed;

import androidx.annotation.NonNull;

/**
 * Mapper for the records of categories without their own mapper (ScannerFactory's default): an
 * information row showing the record's own title and subtitle.
 */
public class DefaultActivityLogMapper implements EventConverter<ListEntry, ActivityLogItem> {

    @NonNull
    @Override
    public ActivityLogItem convert(@NonNull ListEntry source) {
        ActivityLogItem item = new ActivityLogItem(source, LogSeverity.INFORMATION);
        item.setTitle(source.getTitle());
        item.setSubtitle(source.getSubtitle());
        return item;
    }
}
