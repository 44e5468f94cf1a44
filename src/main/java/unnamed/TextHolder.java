package unnamed;

public class TextHolder extends BaseItem {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Starts with empty text, so getText does not return null here.
     */
    public TextHolder() {
        this.text = "";
    }
}
