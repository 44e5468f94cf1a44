/*
 * Parses newline-separated key=value text into a map of long values and answers whether the
 * chs_reply entry holds an accepted value. The raw text is kept as given, or as an empty string
 * when it is blank.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class KeyValueConfig {

    /**
     * Mutable static: isChsReplyValid compares against its current value, so changing it changes
     * validation for every instance.
     */
    public static long chsReplyDefault = 5L;

    public String rawText;
    public Map<String, Long> values = new HashMap<>();

    public KeyValueConfig(String rawText) {
        if (!StringUtils2.isBlank(rawText)) {
            this.rawText = rawText;
        } else {
            this.rawText = "";
        }
    }

    public String getRawText() {
        return rawText;
    }

    public long getChsReply() {
        // A missing key reads as 0, which fails isChsReplyValid unless chsReplyDefault is itself
        // 0.
        return values.containsKey("chs_reply") ? values.get("chs_reply") : 0L;
    }

    public boolean isChsReplyValid() {
        long dbReportProcessResult = getChsReply();
        return dbReportProcessResult == 4 || dbReportProcessResult == chsReplyDefault;
    }

    // Parses "key=value" lines; lines that are not a single pair are skipped
    public static KeyValueConfig parse(String rawText) {
        KeyValueConfig keyValueConfig = new KeyValueConfig(rawText);
        if (!StringUtils2.isBlank(rawText)) {

            String[] lines = rawText.split("\n");
            for (String pair : lines) {
                // "a=5" stores a as 5; "a=5=6" splits into three parts and "a=" into one, so both
                // lines are dropped; "=5" passes this check but has a blank key and is not stored.
                String[] split = pair.split("=");
                if (split.length == 2) {
                    try {
                        String key = split[0];
                        // Non-numeric text, including padded values like " 5" or a trailing
                        // carriage return, throws NumberFormatException, which is logged and the
                        // line skipped; a repeated key overwrites the earlier value.
                        long value = Long.parseLong(split[1]);
                        if (!StringUtils2.isBlank(key)) {
                            keyValueConfig.values.put(key, value);
                        }
                    } catch (Exception exception) {
                        Logger3.error(ReportUploader.class, split, exception);
                    }
                }

            }
        }
        return keyValueConfig;
    }
}
