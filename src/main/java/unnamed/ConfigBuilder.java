/*
 * Mutable holder for text style settings: font size, underline, bold, italic and title. Each
 * setter returns this, so calls can be chained. Unset fields keep Java defaults: 0, false and
 * null.
 */
package unnamed;

public class ConfigBuilder {
    public int fontSize;
    public boolean underline;
    public boolean bold;
    public boolean italic;
    public String title;

    public int getFontSize() {
        return fontSize;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUnderline() {
        return underline;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    /**
     * Chaining example: new ConfigBuilder().setBold(true).setFontSize(14) yields bold true and
     * size 14, while underline and italic stay false and title stays null.
     */
    public ConfigBuilder setFontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public ConfigBuilder setUnderline(boolean underline) {
        this.underline = underline;
        return this;
    }

    public ConfigBuilder setItalic(boolean italic) {
        this.italic = italic;
        return this;
    }

    public ConfigBuilder setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public ConfigBuilder setTitle(String title) {
        this.title = title;
        return this;
    }
}
