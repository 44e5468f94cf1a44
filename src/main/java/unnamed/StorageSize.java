package unnamed;

import java.util.Locale;

/**
 * A byte count in the largest binary unit (1024) in which it is at least 1: the number as text
 * (whole bytes, else one decimal place) and its unit.
 */
public class StorageSize {
    public enum Unit {
        BYTES,
        KILOBYTES,
        MEGABYTES,
        GIGABYTES
    }

    public final long bytes;
    public final Unit unit;
    public final double amount;

    public StorageSize(long bytes) {
        this.bytes = bytes;
        Unit[] units = Unit.values();
        double value = bytes;
        int index = 0;
        while (value >= 1024 && index < units.length - 1) {
            value /= 1024;
            index++;
        }
        this.unit = units[index];
        this.amount = value;
    }

    public String getValue() {
        return unit == Unit.BYTES
                ? String.valueOf(bytes)
                : String.format(Locale.getDefault(), "%.1f", amount);
    }

    public Unit getUnit() {
        return unit;
    }
}
