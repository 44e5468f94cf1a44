/*
 * Supplies the icon, message and button text resource ids shown when premium protection has
 * expired, with defaults taken from the field initializers. Message and button text can be
 * replaced after construction, but there is no setter for the icon, so it stays the risk drawable.
 */
package unnamed;

import androidx.annotation.DrawableRes;

import com.quanorix.ems2.tele2.R;

public class PremiumExpiredInfo implements ButtonStyleSpec {
    @DrawableRes
    public int iconRes = R.drawable.icon_risk;

    public int messageRes = R.string.premium_expired_premium_lost;

    public int buttonTextRes = R.string.premium_expired_get_protected;

    public PremiumExpiredInfo() {
        ThreatSeverity severity = ThreatSeverity.SECURITY_RISK;
    }

    public int getButtonTextRes() {
        return buttonTextRes;
    }

    public int getMessageRes() {
        return messageRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setButtonTextRes(int buttonTextRes) {
        this.buttonTextRes = buttonTextRes;
    }

    public void setMessageRes(int messageRes) {
        this.messageRes = messageRes;
    }


}
