package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.work.Data;

/**
 * One scheduled piece of work (the workspec table): its worker, its state, its output, its
 * constraints and when it may run next.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(tableName = "workspec",
        indices = {@Index(value = {"schedule_requested_at"}),
                @Index(value = {"period_start_time"})})
public class ProtectionItem {
    /** No schedule request was made for this spec. */
    public static final long SCHEDULE_NOT_REQUESTED_YET = -1;

    @ColumnInfo(name = "id")
    @PrimaryKey
    @NonNull
    public String id;

    @ColumnInfo(name = "state")
    @NonNull
    public TaskState2 state = TaskState2.ENQUEUED;

    @ColumnInfo(name = "worker_class_name")
    @NonNull
    public String workerClassName;

    @ColumnInfo(name = "output")
    @NonNull
    public Data output = Data.EMPTY;

    @ColumnInfo(name = "initial_delay")
    public long initialDelay;

    /** Time between two runs of periodic work in ms; 0 for one-time work. */
    @ColumnInfo(name = "interval_duration")
    public long intervalDuration;

    @Embedded
    @NonNull
    public Constraints constraints = Constraints.DEFAULT;

    @ColumnInfo(name = "run_attempt_count")
    public int runAttemptCount;

    @ColumnInfo(name = "period_start_time")
    public long periodStartTime;

    @ColumnInfo(name = "schedule_requested_at")
    public long scheduleRequestedAt = SCHEDULE_NOT_REQUESTED_YET;

    /** The work runs as a foreground service. */
    @ColumnInfo(name = "run_in_foreground")
    public boolean runInForeground;

    public ProtectionItem(@NonNull String id, @NonNull String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }

    /**
     * Copies every column of the other spec; the constraints are copied too, so that a change to
     * this spec's constraints does not show in the other.
     */
    public ProtectionItem(@NonNull ProtectionItem other) {
        id = other.id;
        workerClassName = other.workerClassName;
        state = other.state;
        output = new Data(other.output);
        initialDelay = other.initialDelay;
        intervalDuration = other.intervalDuration;
        constraints = new Constraints(other.constraints);
        runAttemptCount = other.runAttemptCount;
        periodStartTime = other.periodStartTime;
        scheduleRequestedAt = other.scheduleRequestedAt;
        runInForeground = other.runInForeground;
    }

    public void setIntervalMillis(long intervalMillis) {
        intervalDuration = intervalMillis;
    }

    public boolean isPeriodic() {
        return intervalDuration != 0L;
    }

    /**
     * The time (ms since the epoch) from which the work may run: periodic work that has run once
     * waits one interval from the start of its period; otherwise the start of its period plus its
     * initial delay.
     */
    public long getNextRunTime() {
        if (isPeriodic() && periodStartTime != 0L) {
            return periodStartTime + intervalDuration;
        }
        return periodStartTime + initialDelay;
    }

    /** Whether the work waits on any condition besides time. */
    public boolean hasConstraints() {
        return !Constraints.DEFAULT.equals(constraints);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProtectionItem)) {
            return false;
        }
        ProtectionItem that = (ProtectionItem) o;
        return initialDelay == that.initialDelay
                && intervalDuration == that.intervalDuration
                && runInForeground == that.runInForeground
                && runAttemptCount == that.runAttemptCount
                && periodStartTime == that.periodStartTime
                && scheduleRequestedAt == that.scheduleRequestedAt
                && id.equals(that.id)
                && state == that.state
                && workerClassName.equals(that.workerClassName)
                && output.equals(that.output)
                && constraints.equals(that.constraints);
    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + state.hashCode();
        result = 31 * result + workerClassName.hashCode();
        result = 31 * result + output.hashCode();
        result = 31 * result + Long.hashCode(initialDelay);
        result = 31 * result + Long.hashCode(intervalDuration);
        result = 31 * result + (runInForeground ? 1 : 0);
        result = 31 * result + constraints.hashCode();
        result = 31 * result + runAttemptCount;
        result = 31 * result + Long.hashCode(periodStartTime);
        return 31 * result + Long.hashCode(scheduleRequestedAt);
    }

    @NonNull
    @Override
    public String toString() {
        return "{WorkSpec: " + id + "}";
    }

    /** A spec's id with its state (the rows of WorkSpecDao.getIdAndStateByName). */
    public static class IdAndState {
        @ColumnInfo(name = "id")
        public String id;

        @ColumnInfo(name = "state")
        public TaskState2 state;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof IdAndState)) {
                return false;
            }
            IdAndState that = (IdAndState) o;
            return state == that.state && id.equals(that.id);
        }

        @Override
        public int hashCode() {
            return 31 * id.hashCode() + state.hashCode();
        }
    }
}
