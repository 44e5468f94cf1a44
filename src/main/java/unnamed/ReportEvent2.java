package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * One entry of a permission request: a title and description shown to the user and the Android
 * permissions (tags) it stands for. A tag added for an SDK level counts only on devices at or above
 * that level. A forced entry is requested even where the feature could do without it; its event type
 * is what is reported when it is requested.
 */
public class ReportEvent2 implements Persistable {
    private int title;
    private int descriptionRes;
    private int secondaryDescriptionRes;
    private final List<String> tags = new ArrayList<>();
    private boolean forced;
    private AnalyticsEvent2 eventType;

    /**
     * An empty entry, filled by readFrom (a permission dialog's items travel in its intent).
     */
    public ReportEvent2() {
        this(0, 0, 0, new String[0]);
    }

    public ReportEvent2(int title, int descriptionRes) {
        this(title, descriptionRes, 0, new String[0]);
    }

    public ReportEvent2(int title, int descriptionRes, String[] permissions) {
        this(title, descriptionRes, 0, permissions);
    }

    public ReportEvent2(int title, int descriptionRes, int secondaryDescriptionRes, String[] permissions) {
        this.title = title;
        this.descriptionRes = descriptionRes;
        this.secondaryDescriptionRes = secondaryDescriptionRes;
        Collections.addAll(this.tags, permissions);
    }

    /** All permissions of the entries, each once, in their order. */
    public static String[] mergeTags(List<ReportEvent2> entries) {
        Set<String> merged = new LinkedHashSet<>();
        for (ReportEvent2 entry : entries) {
            Collections.addAll(merged, entry.getTags());
        }
        return merged.toArray(new String[0]);
    }

    public void addTagForSdk(String permission, int sdkVersion) {
        addTagIf(permission, Build.VERSION.SDK_INT >= sdkVersion);
    }

    public void addTagIf(String permission, boolean condition) {
        if (condition && !this.tags.contains(permission)) {
            this.tags.add(permission);
        }
    }

    public void markForced() {
        this.forced = true;
    }

    public void forceIfSupported(int sdkVersion) {
        if (Build.VERSION.SDK_INT >= sdkVersion) {
            markForced();
        }
    }

    public boolean isForced() {
        return this.forced;
    }

    /** A forced entry is the one flagged in a permission verdict. */
    public boolean isFlagged() {
        return this.forced;
    }

    public void setEventType(AnalyticsEvent2 eventType) {
        this.eventType = eventType;
    }

    public AnalyticsEvent2 getEventType() {
        return this.eventType;
    }

    public String[] getTags() {
        return this.tags.toArray(new String[0]);
    }

    public int getTitle() {
        return this.title;
    }

    public int getDescriptionRes() {
        return this.descriptionRes;
    }

    public int getSecondaryDescriptionRes() {
        return this.secondaryDescriptionRes;
    }

    @Override
    public void writeTo(ListWriter writer) {
        writer.putInt(1, title);
        writer.putInt(2, descriptionRes);
        writer.putInt(3, secondaryDescriptionRes);
        writer.putBoolean(4, forced);
        if (eventType != null) {
            writer.putString(5, eventType.name());
        }
        writer.putInt(6, tags.size());
        for (int i = 0; i < tags.size(); i++) {
            writer.putString(7 + i, tags.get(i));
        }
    }

    @Override
    public void readFrom(ListReader reader) {
        title = reader.getInt(1);
        descriptionRes = reader.getInt(2);
        secondaryDescriptionRes = reader.getInt(3);
        forced = reader.getBoolean(4);
        eventType = reader.hasKey(5) ? AnalyticsEvent2.valueOf(reader.getString(5)) : null;
        tags.clear();
        int count = reader.getInt(6);
        for (int i = 0; i < count; i++) {
            tags.add(reader.getString(7 + i));
        }
    }
}
