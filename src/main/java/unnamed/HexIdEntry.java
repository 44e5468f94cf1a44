/*
 * List item whose title is the label, whose subtitle is the hex text and whose getTimeMillis is
 * the parsed hex value.
 */
package unnamed;

public class HexIdEntry implements ListItemInfo {
    public String hexValue;
    public String label;
    public long numericValue;

    public HexIdEntry(String hexValue, String label) {
        this.hexValue = hexValue;
        this.label = label;
        // A blank string leaves numericValue at 0, and "1A" gives 26. Text that is not hex, or a
        // value above Integer.MAX_VALUE, throws NumberFormatException from the constructor.
        if (!StringUtils2.isBlank(hexValue)) {
            this.numericValue = Integer.parseInt(hexValue, 16);
        }
    }

    @Override
    public long getTimeMillis() {
        return this.numericValue;
    }

    @Override
    public String getTitle() {
        return this.label;
    }

    @Override
    public String getSubtitle() {
        return this.hexValue;
    }

    @Override
    public boolean isVisible() {
        return ListItemInfoUtils.hasNonZeroValue(this);
    }
}
