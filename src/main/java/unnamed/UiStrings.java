package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * String resources of the anti-phishing warning pages and the premium notification.
 */
public final class UiStrings {
    public static final int acceptText = R.string.premium_notification_accept;
    public static final int ANTIPHISHING_WARNING = R.string.antiphishing_warning;
    public static final int contentText = R.string.premium_notification_title;
    public static final int defaultDescription = R.string.antiphishing_default_description;
    public static final int defaultDescriptionDetail = R.string.antiphishing_default_description_detail;
    public static final int defaultHeader = R.string.antiphishing_default_header;
    public static final int detailText = R.string.premium_notification_detail;
    public static final int errorMessage = R.string.antiphishing_error_message;
    public static final int leaveButton = R.string.antiphishing_leave;
    public static final int malwareDescription = R.string.antiphishing_malware_description;
    public static final int malwareDescriptionDetail = R.string.antiphishing_malware_description_detail;
    public static final int malwareHeader = R.string.antiphishing_malware_header;
    public static final int pageName = R.string.antiphishing_page_name;
    public static final int proceedButton = R.string.antiphishing_proceed;
    public static final int scamDescriptionDetail = R.string.antiphishing_scam_description_detail;
    public static final int scamHeader = R.string.antiphishing_scam_header;
    public static final int securityEnhanceDescriptionDetail = R.string.antiphishing_security_enhance_description_detail;
    public static final int securityEnhanceEnableButton = R.string.antiphishing_security_enhance_enable;
    public static final int securityEnhanceHeader = R.string.antiphishing_security_enhance_header;
    public static final int securityEnhanceSkipButton = R.string.antiphishing_security_enhance_skip;
    public static final int subText = R.string.premium_notification_sub_text;
    public static final int threatMalware = R.string.antiphishing_type_malware;
    public static final int threatPhishing = R.string.antiphishing_type_phishing;
    public static final int threatScam = R.string.antiphishing_type_scam;
    public static final int titleText = R.string.premium_notification_content;

    private UiStrings() {
    }
}
