/*
 * Supplies a fixed button style as resource ids: the special-offer background drawable and the
 * white button text color.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Implementation of the {@link ButtonStyleSpec}
 */
public class ThemeResources implements ButtonStyleSpec {
	public int backgroundRes = R.drawable.special_offer_background;
	public int textColorRes = R.color.mtrl_btn_text_white;

	public int getBackgroundRes() {
		return backgroundRes;
	}

	public int getTextColorRes() {
		return textColorRes;
	}

}
