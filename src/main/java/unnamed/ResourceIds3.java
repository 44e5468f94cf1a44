/*
 * Holds three string resource ids as constants, each taken from the generated R class.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public final class ResourceIds3 {

    public final static int firstStringRes = R.string.action_reset_realtime_protection_filter;
    public final static int secondStringRes = R.string.credentials_order_lost_desc_text;

    public final static int thirdStringRes = R.string.payment_referralp_step_enter_code_button_title;
}
