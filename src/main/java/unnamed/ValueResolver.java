package unnamed;

public class ValueResolver {
    public static String getStringValue(ContentNode cn, String defValue) {
        String textContent = cn.getValue();
        if (StringUtils2.isBlank(textContent)) {
            textContent = defValue;
        }
        return textContent;
    }

    public static long getLongValue(ContentNode cn, long defValue) {
        long result = defValue;
        String textContent = cn.getValue();
        if (textContent != null) {
            try {
                result = Long.valueOf(textContent).longValue();
            } catch (NumberFormatException e) {
            }
        }
        return result;
    }
}
