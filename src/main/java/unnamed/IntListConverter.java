package unnamed;

import androidx.room.TypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room type converter: a list of integers is stored as one comma-separated text column.
 */
public class IntListConverter {

    @TypeConverter
    public static String fromList(List<Integer> values) {
        if (values == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Integer value : values) {
            if (value == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(value.intValue());
        }
        return sb.toString();
    }

    @TypeConverter
    public static List<Integer> toList(String text) {
        if (text == null) {
            return null;
        }
        List<Integer> values = new ArrayList<>();
        for (String part : text.split(",")) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                values.add(Integer.valueOf(trimmed));
            }
        }
        return values;
    }
}
