/*
 * Mutable record of a scheduled task holding a name, creation time, payload and tag, plus a
 * counter exposed as position and a policy that defaults to LEAVE.
 */
package unnamed;

public class TaskRecord implements LogRecord {

    public String taskName;
    public long createdAtMillis;
    public WebThreatType payload;
    public int retryCount;
    public String tag;
    public UserDecision existingWorkPolicy;

    public TaskRecord(String taskName, long createdAtMillis, WebThreatType payload, String tag) {
        // The four-argument form defaults the policy to LEAVE.
        this(taskName, createdAtMillis, payload, tag, UserDecision.LEAVE);
    }

    public TaskRecord(String taskName, long createdAtMillis, WebThreatType payload, String tag, UserDecision existingWorkPolicy) {
        this.existingWorkPolicy = UserDecision.LEAVE;
        this.taskName = taskName;
        this.createdAtMillis = createdAtMillis;
        this.payload = payload;
        this.tag = tag;
        // A null policy passed here is stored as given, replacing LEAVE.
        this.existingWorkPolicy = existingWorkPolicy;
    }

    public String getTag() {
        return tag;
    }

    public WebThreatType getPayload() {
        return payload;
    }

    public long getCreatedAtMillis() {
        return createdAtMillis;
    }

    public String getTaskName() {
        return taskName;
    }

    /**
     * Starts at 0 and changes only through setPosition.
     */
    @Override
    public int getPosition() {
        // The position lives in retryCount, so getPosition and setPosition read and write that
        // field.
        return retryCount;
    }

    @Override
    public void setPosition(int counter) {
        this.retryCount = counter;
    }

    public UserDecision getPolicy() {
        return existingWorkPolicy;
    }

    public void setPolicy(UserDecision workPolicy) {
        this.existingWorkPolicy = workPolicy;
    }
}
