package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * The raw resources of the antiphishing block and security-enhance pages (AntiPhishingPages).
 */
public final class PageAssets {
    public static final int blockedPage = R.raw.antiphishing_blocked;
    public static final int unblockPage = R.raw.antiphishing_unblock;
    public static final int leavePage = R.raw.antiphishing_leave;
    public static final int securityEnhancePage = R.raw.antiphishing_security_enhance;
    public static final int securityEnhanceEnablePage = R.raw.antiphishing_security_enhance_enable;
    public static final int securityEnhanceSkipPage = R.raw.antiphishing_security_enhance_skip;
    public static final int baseStyle = R.raw.antiphishing_style;
    public static final int riskStyle = R.raw.antiphishing_style_risk;
    public static final int warningStyle = R.raw.antiphishing_style_warning;
    public static final int logo = R.raw.antiphishing_logo;
    public static final int riskImage = R.raw.antiphishing_risk;
    public static final int warningImage = R.raw.antiphishing_warning;

    private PageAssets() {
    }
}
