package unnamed;

/**
 * Callback interface to receive a result.
 */
public interface ResultListener3 {
    /**
     * Called with the result.
     *
     * @param errorReport The error report.
     */
    void onResult(ErrorReport errorReport);
}
