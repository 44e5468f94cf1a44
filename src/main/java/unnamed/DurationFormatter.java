/*
 * Formats millisecond durations as compact text such as "+1h2m3s456ms" and prints it to a
 * PrintWriter. formatDuration writes into one shared static char buffer and returns the used
 * length, so the print methods hold LOCK while formatting and copying the buffer into a String.
 * fieldWidth predicts the width that appendField will produce, which lets formatDuration left-pad
 * the text to a minimum size.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import java.io.PrintWriter;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public final class  DurationFormatter {

    public static final Object LOCK = new Object();
    public static char[] buffer = new char[24];

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static void printElapsedSince(long since, long previous, PrintWriter printWriter) {
        // A since value of 0 prints "--" instead of a difference.
        if (since == 0) {
            printWriter.print("--");
        } else {
            printPadded(since - previous, printWriter, 0);
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static void printDuration(long duration, PrintWriter printWriter) {
        printPadded(duration, printWriter, 0);
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
    public static void printPadded(long duration, PrintWriter printWriter, int minSize) {
        synchronized (LOCK) {
            int length = formatDuration(duration, minSize);
            printWriter.print(new String(buffer, 0, length));
        }
    }

    public static int formatDuration(long duration, int minSize) {
        // The buffer grows only when a requested minimum width exceeds it; the field is reassigned
        // here, so the local copy below must be read after this step.
        if (buffer.length < minSize) {
            buffer = new char[minSize];
        }
        char[] buffer = DurationFormatter.buffer;
        // Zero prints as a single "0" right-aligned to minSize, with no sign or unit; minSize 3
        // gives "  0".
        if (duration == 0) {
            int pos = 0;
            for (int i = minSize - 1; i > 0; i--) {
                buffer[pos] = ' ';
                pos++;
            }
            buffer[pos] = '0';
            return pos + 1;
        }
        int sign;
        boolean addAlways;
        if (duration > 0) {
            sign = '+';
        } else {
            sign = '-';
            duration = -duration;
        }
        int millis = (int) (duration % 1000);
        int dur = (int) Math.floor(duration / 1000);
        int days = 0, hours = 0, minutes = 0, secs = 0;
        // The comparisons are strict, so an exact boundary stays in the smaller unit: 3600 seconds
        // becomes 60 minutes rather than 1 hour.
        if (dur > 86400) {
            days = dur / 86400;
            dur -= days * 86400;
        }
        if (dur > 3600) {
            hours = dur / 3600;
            dur -= hours * 3600;
        }
        if (dur > 60) {
            minutes = dur / 60;
            dur -= minutes * 60;
        }
        secs = dur;

        int start = 0;
        if (minSize != 0) {
            // Pad on the left so that the whole text is at least minSize wide
            int width = fieldWidth(days, 1, false, 0);
            width = width + fieldWidth(hours, 1, width > 0, 2);
            width = width + fieldWidth(minutes, 1, width > 0, 2);
            width = width + fieldWidth(secs, 1, width > 0, 2);
            // The millis field counts its two-letter suffix, and the trailing + 1 counts the sign.
            width = width + fieldWidth(millis, 2, true, width > 0 ? 3 : 0) + 1;
            while (width < minSize) {
                buffer[start] = ' ';
                start++;
                width++;
            }
        }

        buffer[start] = (char) sign;
        start++;
        int pos = start;
        // With padding requested, fields after the first printed one get two digits and millis
        // gets three, so 3723456 ms becomes "+1h02m03s456ms".
        addAlways = minSize != 0;
        // Trace for 3723456 ms with minSize 0: days 0 is skipped, then "1h", "2m" and "3s" follow,
        // and millis 456 plus the final 's' give "+1h2m3s456ms". Once a field is printed, pos !=
        // start forces every later field to appear, even at zero.
        pos = appendField(buffer, days, 'd', pos, false, 0);
        pos = appendField(buffer, hours, 'h', pos, pos != start, addAlways ? 2 : 0);
        pos = appendField(buffer, minutes, 'm', pos, pos != start, addAlways ? 2 : 0);
        pos = appendField(buffer, secs, 's', pos, pos != start, addAlways ? 2 : 0);
        pos = appendField(buffer, millis, 'm', pos, true,
                (!addAlways || pos == start) ? 0 : 3);
        buffer[pos] = 's';
        return pos + 1;
    }

    // Width of a field's digits plus its suffix, or 0 when the field is left out
    public static int fieldWidth(int value, int suffixLength, boolean isSeparator, int minDigits) {
        if (value > 99 || (isSeparator && minDigits >= 3)) {
            return suffixLength + 3;
        } else if (value > 9 || (isSeparator && minDigits >= 2)) {
            return 2 + suffixLength;
        } else if (isSeparator || value > 0) {
            return 1 + suffixLength;
        }
        return 0;
    }

    public static int appendField(char[] buffer, int value, char identificator, int startPos,
                                   boolean minFlag, int minWidth) {
        if (!minFlag && value <= 0) {
            return startPos;
        }
        // Set after a hundreds digit so that the tens digit is still written; 105 becomes "105"
        // rather than "15".
        int countFirstNum = 0;
        if ((minFlag && minWidth >= 3) || value > 99) {
            int dgt = value / 100;
            buffer[startPos] = (char) (dgt + '0');
            startPos++;
            value -= dgt * 100;
            countFirstNum++;
        }
        if ((minFlag && minWidth >= 2) || value > 9 || countFirstNum != 0) {
            int dgt = value / 10;
            buffer[startPos] = (char) (dgt + '0');
            startPos++;
            value -= dgt * 10;
        }
        buffer[startPos] = (char) (value + '0');
        startPos++;
        buffer[startPos] = identificator;
        startPos++;
        return startPos;
    }
}
