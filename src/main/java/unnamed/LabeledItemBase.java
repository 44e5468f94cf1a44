/*
 * Holds a title and subtitle fixed at construction and returns them unchanged, nulls included, as
 * SpannedTextProvider's getters.
 */
package unnamed;

/**
 * Base implementation for simple title/subtitle item models.
 */
public abstract class LabeledItemBase implements SpannedTextProvider {
    public final String title;
    public final String subtitle;

    public LabeledItemBase(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }
}
