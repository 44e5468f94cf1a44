package unnamed;

/**
 tipi veb-fil'trov
 */

public enum WebFilteringType {
    /**
     * Constant order sets ordinal values, so keep it if ordinals are stored.
     */
    PARENTAL_WEB_FILTERING, //roditel'skii
    WEB_FILTERING_ROUTER //router
}
