package unnamed;

/**
 * What a threat name says about the threat. A name is "[a variant of ]NAME[ SUFFIX]": the prefix
 * marks a variant of a known threat, and a suffix marks a potentially unwanted or a potentially
 * unsafe application (a detection); a name without a suffix is malware.
 */
public class ThreatSeverity2 {
    public static final String VARIANT_PREFIX = "a variant of ";
    public static final String UNWANTED_SUFFIX = " potentially unwanted application";
    public static final String UNSAFE_SUFFIX = " potentially unsafe application";

    /**
     * How bad a scan result is, in rising order.
     */
    public enum Level {
        SCAN_OK(0),
        SCAN_WARNING(1),
        SCAN_CRITICAL(2);

        public final int severity;

        Level(int severity) {
            this.severity = severity;
        }

        public int getSeverity() {
            return severity;
        }
    }

    /**
     * The kind of threat: malware, or a potentially unsafe or unwanted application.
     */
    public enum Category {
        SCAN_CRITICAL(Level.SCAN_CRITICAL),
        APP_UNSAFE(Level.SCAN_WARNING),
        APP_UNWNT(Level.SCAN_WARNING);

        public final Level level;

        Category(Level level) {
            this.level = level;
        }
    }

    public final String name;
    public final boolean variant;
    public final Category category;

    public ThreatSeverity2(String name, boolean variant, Category category) {
        this.name = name;
        this.variant = variant;
        this.category = category;
    }

    /**
     * A blank name is no threat: no category, level SCAN_OK.
     */
    public static ThreatSeverity2 parse(String threatName) {
        if (StringUtils2.isBlank(threatName)) {
            return new ThreatSeverity2("", false, null);
        }
        String name = threatName.trim();
        boolean variant = name.startsWith(VARIANT_PREFIX);
        if (variant) {
            name = name.substring(VARIANT_PREFIX.length());
        }
        Category category = Category.SCAN_CRITICAL;
        if (name.endsWith(UNWANTED_SUFFIX)) {
            category = Category.APP_UNWNT;
            name = name.substring(0, name.length() - UNWANTED_SUFFIX.length());
        } else if (name.endsWith(UNSAFE_SUFFIX)) {
            category = Category.APP_UNSAFE;
            name = name.substring(0, name.length() - UNSAFE_SUFFIX.length());
        }
        return new ThreatSeverity2(name, variant, category);
    }

    public static ThreatSeverity2 fromName(String threatName) {
        return parse(threatName);
    }

    /**
     * The name without the variant prefix and the category suffix.
     */
    public String getName() {
        return name;
    }

    public boolean isVariant() {
        return variant;
    }

    public Category getCategory() {
        return category;
    }

    public Level getLevel() {
        return category == null ? Level.SCAN_OK : category.level;
    }
}
