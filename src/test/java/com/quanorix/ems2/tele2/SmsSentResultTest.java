package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import com.quanorix.framework.commands.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppEvents;
import unnamed.EventBus3;
import unnamed.EventSubscriber;
import unnamed.SmsSentReceiver;

/**
 * The sent-result broadcast of an anti-theft SMS, sent by the platform through SmsSender's
 * PendingIntent with the result code, reaches SmsSentReceiver in the started app, which posts the
 * result event (the anti-theft runs behind an active licence).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class SmsSentResultTest {

    public static class SmsResults implements EventSubscriber {
        public final List<Integer> codes = new ArrayList<>();

        @Handler(declaredIn = AppEvents.class, key = "SMS_SENT_RESULT")
        public void onResult(SmsSentReceiver.SmsResult result) {
            codes.add(result.getCode());
        }
    }

    @Test
    public void sentResultReachesSmsSentReceiver() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStartSetUp.activateLicense();
        SmsResults results = new SmsResults();
        EventBus3.registerListener(results);

        // As SmsSender asks for it; the platform sends it with the result (2: radio off).
        Intent sent = new Intent("com.quanorix.action.SMS_SENT_RESULT").setPackage(app.getPackageName());
        PendingIntent.getBroadcast(app, 0, sent, PendingIntent.FLAG_MUTABLE).send(app, 2, null);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of(11), results.codes);
    }
}
