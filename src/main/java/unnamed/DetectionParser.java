package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the "browsers" of a prescription document into rule rows, grouped by package:
 * {"package": p, "minVersion": a, "maxVersion": b, "rules": [{"orientation": o, "steps": [...]}]}.
 * A missing version bound covers every version; an entry without a package is skipped.
 */
public class DetectionParser {

    public static List<RuleEntry> parse(JSONObject root) {
        List<RuleEntry> entries = new ArrayList<>();
        JSONArray browsers = root.optJSONArray("browsers");
        if (browsers == null) {
            return entries;
        }
        for (int i = 0; i < browsers.length(); i++) {
            JSONObject browser = browsers.optJSONObject(i);
            if (browser == null || StringUtils2.isBlank(browser.optString("package"))) {
                continue;
            }
            String packageName = browser.optString("package");
            int minVersion = browser.optInt("minVersion", 0);
            int maxVersion = browser.optInt("maxVersion", Integer.MAX_VALUE);
            JSONArray rules = browser.optJSONArray("rules");
            for (int j = 0; rules != null && j < rules.length(); j++) {
                JSONObject rule = rules.optJSONObject(j);
                if (rule != null) {
                    JSONArray steps = rule.optJSONArray("steps");
                    entries.add(new RuleEntry(packageName, minVersion, maxVersion,
                            rule.optString("orientation", "ORIENTATION_UNDEFINED"), steps == null ? "[]" : steps.toString()));
                }
            }
        }
        return entries;
    }
}
