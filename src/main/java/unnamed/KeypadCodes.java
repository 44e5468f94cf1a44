package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Resource ids and values shared by the keypad of the PIN boards and a few views and
 * notifications.
 */
public final class KeypadCodes {

    /**
     * Icons of the keypad's backspace and confirm keys (KeypadLayout).
     */
    public static final int BACKSPACE = R.drawable.action_button_delete;
    public static final int OK = R.drawable.icon_checkmark;

    /**
     * Small icon of the permanent notification of the core service.
     */
    public static final int notificationIcon = R.drawable.icon_ems_white;

    /**
     * Backgrounds of the two-button navigation bar.
     */
    public static final int backgroundWide = R.drawable.item_background;
    public static final int backgroundNarrow = R.drawable.item_background;

    /**
     * Icons of the scan status view's error and success states.
     */
    public static final int error_icon = R.drawable.validation_error;
    public static final int success_icon = R.drawable.icon_screen_ok;

    /**
     * Rule code of the default entry of the settings menu (SettingDefinitions).
     */
    public static final int defaultCode = R.id.rule_default;

    /**
     * Notification priority (NotificationCompat.PRIORITY_DEFAULT).
     */
    public static final int DEFAULT_PRIORITY = 0;

    /**
     * Codes of the old GUI's menu items (ItemDefinitions).
     */
    public static final int keypadCodeB = R.id.menu_code_b;
    public static final int keypadCodeC = R.id.menu_code_c;
    public static final int keypadCodeD = R.id.menu_code_d;
    public static final int keypadCodeF = R.id.menu_code_f;
    public static final int keypadCodeG = R.id.menu_code_g;
    public static final int keypadCodeH = R.id.menu_code_h;
    public static final int keypadCodeZ = R.id.menu_code_z;
    public static final int keypadCodeUpperA = R.id.menu_code_upper_a;
    public static final int keypadCodeUpperB = R.id.menu_code_upper_b;
    public static final int keypadCodeUpperC = R.id.menu_code_upper_c;
    public static final int keypadCodeUpperD = R.id.menu_code_upper_d;
    public static final int keypadCodeUpperE = R.id.menu_code_upper_e;

    private KeypadCodes() {
    }
}
