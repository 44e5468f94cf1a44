/*
 * Builds the two-line text, title then message, shown when activation fails, choosing string
 * resources from the result's server id and result code. Server id 1 always gives the
 * communication error. Otherwise, result code 20 and code 183 with a server id of zero or less get
 * fixed texts. Every other case looks up the title and message by server id and appends the id in
 * hex.
 */
package unnamed;

import com.quanorix.ems2.tele2.R;

public class ActivationErrorFormatter {

    public static String describeActivationError(ServerResult result) {
        final String title;
        final String message;

        if (1L == result.getServerId()) {
            title = ResourceHelper.getString2(R.string.common_communication_error);
            message = ResourceHelper.getString2(R.string.common_communication_error_detail);
        } else {
            switch (result.getResultCode()) {
                case 20:
                    title = ResourceHelper.getString2(R.string.activation_error_imsi_not_allowed);
                    message = ResourceHelper.getString2(R.string.activation_error_imsi_not_allowed_detail);
                    break;

                case 183:
                    // The code test is always true inside this case, so only the server id
                    // decides: zero or less gives the license-expired text, and anything above
                    // zero falls through to default.
                    if ((183 == result.getResultCode())
                            && (result.getServerId() <= 0L)) {
                        title = ResourceHelper.getString2(R.string.status_license_expired);
                        message = ResourceHelper.getString2(R.string.activation_error_license_expired);
                        break;
                    }
                    // falls through
                default:
                    title = ResourceHelper.getString2(ErrorCodes.getTitleId(result.getServerId()));
                    message = formatErrorCode(ErrorCodes.getMessageId(result.getServerId()), result.getServerId());
                    break;
            }
        }

        return title + '\n' + message;
    }

    public static String formatErrorCode(int messageId, long newErrorCode) {
        // Example: server id 255 gives "ff", so the message reads "<text> (ff)". A negative id
        // prints its 64-bit two's-complement hex form.
        final String hexCode = Long.toHexString(newErrorCode);
        return StringUtils2.format("%s (%s)", ResourceHelper.getString2(messageId), hexCode);
    }
}
