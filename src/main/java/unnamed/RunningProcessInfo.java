/*
 * Mutable holder for one process's details, such as its ids, importance, memory figures, reason
 * and timestamp, filled through setters and read back through getters or toString. toString prints
 * every stored field as comma-separated name=value pairs in alphabetical order of name, with no
 * class name or brackets.
 */
package unnamed;

import android.os.UserHandle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;

public class RunningProcessInfo {

    /**
     * The uid fields are set separately and nothing checks that they agree with one another.
     */
    public int definingUid;
    public int importance;
    public int packageUid;
    public int pid;
    /**
     * pss and rss are kept exactly as the caller supplies them, with no unit conversion.
     */
    public long pss;
    public int realUid;
    public int reason;
    public long rss;
    public long timestamp;
    /**
     * Annotated non-null, yet the field holds null until setProcessName runs, and toString then
     * prints the word null.
     */
    @NonNull
    public String processName;
    /**
     * May stay null; string concatenation in toString prints it as null.
     */
    @Nullable
    public String description;

    public int getImportance() {
        return importance;
    }

    public int getReason() {
        return reason;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setBytes(@Nullable byte[] bytes) {
    }

    public void setDefiningUid(int definingUid) {
        this.definingUid = definingUid;
    }

    public void setDescription(@Nullable String description) {
        this.description = description;
    }

    public void setFlags(int flags) {
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public void setPackageUid(int packageUid) {
        this.packageUid = packageUid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setProcessName(@NonNull String processName) {
        this.processName = processName;
    }

    public void setPss(long pss) {
        this.pss = pss;
    }

    public void setRealUid(int realUid) {
        this.realUid = realUid;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setRss(long rss) {
        this.rss = rss;
    }

    public void setStream(@Nullable InputStream stream) {
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUser(@NonNull UserHandle user) {
    }

    @Override
    @NonNull
    public String toString() {
        // Example output begins definingUid=0, description=null, importance=0 when nothing has
        // been set.
        return "definingUid=" + definingUid +
                ", description=" + description +
                ", importance=" + importance +
                ", packageUid=" + packageUid +
                ", pid=" + pid +
                ", processName=" + processName +
                ", pss=" + pss +
                ", realUid=" + realUid +
                ", reason=" + reason +
                ", rss=" + rss +
                ", timestamp=" + timestamp;
    }

}
