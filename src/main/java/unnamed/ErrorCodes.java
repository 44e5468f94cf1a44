package unnamed;

import com.quanorix.ems2.tele2.R;

/**
 * Title and description texts of the error codes that the license server reports (codes of the
 * 0x2051xxxx family). Codes without their own text get the general error texts; the pages add
 * the code itself in hex.
 */
public class ErrorCodes {
    /** The license has expired; the server says it can be renewed. */
    public static final long LICENSE_EXPIRED_RENEWAL_POSSIBLE = 542199810L;
    /** The license has expired. */
    public static final long LICENSE_EXPIRED = 542199811L;
    /** The license credentials are not valid. */
    public static final long INVALID_CREDENTIALS = 542183426L;

    public static int getTitleId(long errorCode) {
        if (errorCode == LICENSE_EXPIRED || errorCode == LICENSE_EXPIRED_RENEWAL_POSSIBLE) {
            return R.string.status_license_expired;
        }
        return R.string.common_error;
    }

    public static int getMessageId(long errorCode) {
        if (errorCode == LICENSE_EXPIRED || errorCode == LICENSE_EXPIRED_RENEWAL_POSSIBLE) {
            return R.string.activation_error_license_expired;
        }
        if (errorCode == INVALID_CREDENTIALS) {
            return R.string.activation_error_not_valid_license;
        }
        return R.string.common_communication_error_detail;
    }
}
