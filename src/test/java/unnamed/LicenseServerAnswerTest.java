package unnamed;

import static org.junit.Assert.assertEquals;

import com.quanorix.ems2.tele2.R;

import org.junit.Test;

/** Reading the license server's activation status and error codes. */
public class LicenseServerAnswerTest {
    @Test
    public void onlyKnownStatusesAreRead_anythingElseIsNotActivated() {
        assertEquals(LicenseState3.ACTIVATED, LicenseState3.fromValue("ACTIVATED"));
        assertEquals(LicenseState3.REGISTRATION_ATTRS_REQUIRED, LicenseState3.fromValue("REGISTRATION_ATTRS_REQUIRED"));
        assertEquals(LicenseState3.NOT_ACTIVATED, LicenseState3.fromValue("activated"));
        assertEquals(LicenseState3.NOT_ACTIVATED, LicenseState3.fromValue(""));
        assertEquals(LicenseState3.NOT_ACTIVATED, LicenseState3.fromValue(null));
    }

    @Test
    public void errorCodesGetTheirTexts() {
        assertEquals(R.string.status_license_expired, ErrorCodes.getTitleId(542199811L));
        assertEquals(R.string.activation_error_license_expired, ErrorCodes.getMessageId(542199810L));
        assertEquals(R.string.activation_error_not_valid_license, ErrorCodes.getMessageId(542183426L));
        assertEquals(R.string.common_error, ErrorCodes.getTitleId(0x2051ffffL));
        assertEquals(R.string.common_communication_error_detail, ErrorCodes.getMessageId(0x2051ffffL));
    }
}
