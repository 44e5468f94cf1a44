package unnamed;

/**
 * Represents overall result as a value object.
 */
public class DetectionResult {

    /**
     * Current status.
     */
    public final SqlAction status;

    /**
     * Active flag.
     */
    public final boolean active;

    /**
     * Constructor.
     *
     * @param status Determines status.
     * @param active Active flag.
     */
    public DetectionResult(SqlAction status, boolean active) {
        // Neither value is checked; a null status is stored as given, and both fields stay fixed
        // after construction.
        this.status = status;
        this.active = active;
    }

    /**
     * Gets current status.
     *
     * @return Value of current status.
     */
    public SqlAction getStatus() {
        return status;
    }

    /**
     * Gets active flag.
     *
     * @return Active flag.
     */
    public boolean isActive() {
        return active;
    }

}
