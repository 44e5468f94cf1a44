package unnamed;

/**
 * An item that belongs to one language only (ItemQueryCollector keeps it for that language).
 */
public interface LanguageProvider {
    String getLocaleCode();
}
