/*
 * Holds a drawable and a colour resource id for a button; the no-argument constructor picks the
 * primary button background with white text.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class ButtonStyle implements ButtonStyleSpec {
    public int drawableRes;

    public int colorRes;

    public ButtonStyle() {
        this(R.drawable.compound_mtrl_primary_button, R.color.mtrl_btn_text_white);
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public int getColorRes() {
        return colorRes;
    }

    public ButtonStyle(int aDrawableRes, int aColorRes) {
        drawableRes = aDrawableRes;
        colorRes = aColorRes;
    }
}
