/*
 * Maps category names to colour ints that are read from resources once, when the class loads, and
 * falls back to defaultColor for any name not in the table.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides function to get color for given string. Mostly for category names
 */
public class CategoryColors {

    public static final int defaultColor = ResourceHelper.getColor2(R.color.wls_pink);
    public static final Map<String, Integer> categoryColors;

    static {
        Map<String, Integer> colors = new HashMap<>();
        colors.put("Cybercrime", ResourceHelper.getColor2(R.color.wls_blue));
        colors.put("Malware", ResourceHelper.getColor2(R.color.wls_green));
        colors.put("Opinion", ResourceHelper.getColor2(R.color.wls_grey));
        colors.put("Android", ResourceHelper.getColor2(R.color.wls_red));
        colors.put("Mac", ResourceHelper.getColor2(R.color.wls_orange));
        colors.put( "Social media", ResourceHelper.getColor2(R.color.wls_purple));

        // The map is wrapped as unmodifiable, so callers of the public field cannot change the
        // table after start-up.
        categoryColors = Collections.unmodifiableMap(colors);
    }

    /**
     * Lookup is exact and case-sensitive: "malware" or a null category gets defaultColor, while
     * "Malware" gets its own entry.
     */
    public static Integer colorForCategory(String category) {
        int color = defaultColor;
        Map<String, Integer> colors = categoryColors;

        if (colors.containsKey(category)) {
            color = colors.get(category);
        }
        return color;
    }
}
