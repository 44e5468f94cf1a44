/*
 * Debug log file tagged "payment", with two string marker constants.
 */
package unnamed;

public class PaymentModule extends DebugLogFile {
    public static final Object IGN_R = "IGN_R";
    public static final Object IGN_W = "IGN_W";

    @Override
    public String getTag() {
        return "payment";
    }
}
