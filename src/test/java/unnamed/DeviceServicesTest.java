package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device services that ComponentRegistrationModule binds: SMS reading and call-notification summaries. */
@RunWith(RobolectricTestRunner.class)
public class DeviceServicesTest {

    /** SMS-DELIVER from +15551234567, 7-bit text "hi". */
    static final String PDU = "00040B915155214365F7000099309251619580" + "02E834";

    static byte[] hex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    @Test
    public void smsBroadcastExtrasGiveSenderAndBody() {
        Bundle extras = new Bundle();
        extras.putSerializable(ExtraKeys.PDUS, new Object[]{hex(PDU), hex(PDU)});
        extras.putString("format", "3gpp");

        FlagType sms = new PowerComponent().parseSms(extras);
        assertEquals("+15551234567", sms.getSender());
        assertEquals("hihi", sms.getBody());
        assertNull(new PowerComponent().parseSms(new Bundle()));
    }

    @Test
    public void callNotificationSummaryIsItsTitleElseItsText() {
        Notification.Builder builder = new Notification.Builder(RuntimeEnvironment.getApplication(), "calls")
                .setSmallIcon(android.R.drawable.sym_call_incoming)
                .setContentText("Incoming call");
        UsageComponent usage = new UsageComponent();
        assertEquals("Incoming call", usage.getSummary(builder.build()));
        assertEquals("+15551234567", usage.getSummary(builder.setContentTitle("+15551234567").build()));
    }
}
