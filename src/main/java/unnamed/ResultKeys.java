package unnamed;

/**
 * Shared result keys.
 */
public interface ResultKeys {
    /**
     * Key of the result.
     */
    String RESULT_KEY = "result";
    /**
     * Key of the result detail.
     */
    String DETAIL_KEY = "detail";
    /**
     * Key of the class.
     */
    String CLASS_KEY = "class";
    /**
     * Key of the attempts count.
     */
    String ATTEMPTS_KEY = "attempts";
}
