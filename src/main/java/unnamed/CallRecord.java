/*
 * Mutable record of one logged call or message: the number, a contact name and display form, a
 * timestamp, a note, and three nested enums for its type, direction and block state. Fields are
 * public and also reachable through plain getters and setters, so callers may use either path.
 */
package unnamed;

public class CallRecord {

    public String number;
    public String contactName;
    public String displayNumber;
    public long timestamp;
    public String note;
    public CallType type;
    public CallDirection direction;
    public BlockStatus status;

    /**
     * Leaves every field at its Java default (strings and enums null, timestamp zero), so callers
     * must fill in whatever they later read.
     */
    public CallRecord() {
    }

    public BlockStatus getStatus() {
        return status;
    }

    public String getNumber() {
        return number;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public CallDirection getDirection() {
        return direction;
    }

    public String getContactName() {
        return contactName;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public String getNote() {
        return note;
    }

    public CallType getType() {
        return type;
    }

    public void setStatus(BlockStatus status) {
        this.status = status;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setDirection(CallDirection direction) {
        this.direction = direction;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setDisplayNumber(String displayNumber) {
        this.displayNumber = displayNumber;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setType(CallType type) {
        this.type = type;
    }

    public enum CallType {
        CALL,
        /**
         * SMS and MMS carry deprecation markers; CALL is the one unmarked value.
         */
        @Deprecated SMS,
        @Deprecated
        MMS
    }

    public enum CallDirection {
        IN, OUT
    }

    public enum BlockStatus {
        UNDEFINED, BLOCKED
    }
}
