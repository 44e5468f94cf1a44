package unnamed;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One counted occurrence of an app-health event: the event id, the parameter it was counted for
 * (null for the event's own count) and its time in milliseconds (record).
 */
@Entity
public class CountRecordEntity {
    @PrimaryKey(autoGenerate = true)
    public int id;

    @NonNull
    @ColumnInfo(name = "event_id")
    public String eventId = "";

    public String parameter;

    public long record;

    public CountRecordEntity() {
    }

    public CountRecordEntity(@NonNull String eventId, long record) {
        this(eventId, null, record);
    }

    public CountRecordEntity(@NonNull String eventId, String parameter, long record) {
        this.eventId = eventId;
        this.parameter = parameter;
        this.record = record;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @NonNull
    public String getEventId() {
        return this.eventId;
    }

    public void setEventId(@NonNull String eventId) {
        this.eventId = eventId;
    }

    public String getParameter() {
        return this.parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public long getRecord() {
        return this.record;
    }

    public void setRecord(long record) {
        this.record = record;
    }
}
