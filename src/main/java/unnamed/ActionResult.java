/*
 * Holds the outcome of an action as one of three Status2 values.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ActionResult {
    public Status2 status;

    public ActionResult(Status2 status) {
        this.status = status;
    }

    /**
     * Always sets the status to SUCCESSFUL, and the data string is not stored.
     */
    public ActionResult(@NonNull String data) {
        status = Status2.SUCCESSFUL;
    }

    public Status2 getStatus() {
        return status;
    }

    public enum Status2 {
        SUCCESSFUL,
        ERROR,
        INTENT_ERROR
    }

}
