package unnamed;

/**
 * One row of the benefit statistics: the count of one benefit type (for example scans or blocked
 * calls) on one day.
 */
public class BenefitEntry implements LogRecord {

    /**
     * Row id in the statistics table, 0 until the entry is stored or read back.
     */
    public int position;

    /**
     * Benefit type code; the hundreds give the feature (0-1 antivirus, 200-201 anti-phishing, ...).
     */
    public final int type;

    public int value;

    /**
     * Start of the day the count belongs to, in milliseconds.
     */
    public final long date;

    public BenefitEntry(int type, int value, long date) {
        this.type = type;
        this.value = value;
        this.date = date;
    }

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Adds a count to this entry, as when the same type is counted again.
     */
    public void addValue(int value) {
        this.value += value;
    }

    public long getDate() {
        return date;
    }
}
