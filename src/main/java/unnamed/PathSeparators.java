package unnamed;

/**
 * Separators of paths and urls.
 */
public class PathSeparators {
    public static final String PATH_SEPARATOR = "/";
    /** Between the product version and the package version on the about page. */
    public static final String SEPARATOR = PATH_SEPARATOR;
}
