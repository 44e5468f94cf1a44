/*
 * Maps a numeric lock reason code to a localized message. Code 5 defers to a title chosen by the
 * stored lock state (stolen, missing or generic), and any unknown code yields an empty string.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class LockScreenMessages {

    public static String getLockMessage(int code) {
        switch(code) {
            case 1:
                return ResourceHelper.getString2(R.string.lock_sim_unavailable);
            case 2:
                return ResourceHelper.getString2(R.string.lock_sim_changed);
            case 3:
                return ResourceHelper.getString2(R.string.lock_remove_admin);
            case 4:
                return ResourceHelper.getString2(R.string.lock_sms_lock);
            case 5:
                return getLockTitle();
            default:
                return "";
        }
    }

    public static String getLockTitle() {
        // Any state other than STOLEN or MISSING falls back to the generic lock title.
        switch (getLockState()) {
            case STOLEN:
                return ResourceHelper.getString2(R.string.antitheft_portal_lock_stolen_title);
            case MISSING:
                return ResourceHelper.getString2(R.string.antitheft_portal_lock_missing_title);
            default:
                return ResourceHelper.getString2(R.string.antitheft_portal_lock_title);
        }
    }

    public static ThreatStatus getLockState() {
        // Read from settings on every call, so the title always follows the currently stored
        // value.
        return SettingsAccess2.getValue(UpgradeSettings.lockState);
    }
}
