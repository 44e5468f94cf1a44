package unnamed;

public class HexIdEntry implements ListItemInfo {
    public String hexValue;
    public String label;
    public long numericValue;

    public HexIdEntry(String str, String str2) {
        this.hexValue = str;
        this.label = str2;
        // A blank value leaves numericValue at 0.
        if (!StringUtils2.isBlank(str)) {
            // Parsed as base 16, for example "1a" gives 26. Values above 7fffffff throw
            // NumberFormatException.
            this.numericValue = Integer.parseInt(str, 16);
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
