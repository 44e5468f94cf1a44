package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quanorix.ems.oem.api.ESETPartnerProviderService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.IPartnerProvider;

/**
 * A partner app asks the exported partner provider service for the device's security state. The
 * service reads the stored partner module from the app-wide module storage, which the app binds at
 * its start; with no partner module stored the answer is -2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class PartnerSecurityStateTest {

    @Test
    public void withoutAPartnerModuleTheSecurityStateIsMinusTwo() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        ESETPartnerProviderService service = Robolectric.buildService(ESETPartnerProviderService.class).create().get();

        IPartnerProvider partner = IPartnerProvider.Stub.asInterface(service.onBind(new Intent()));

        assertEquals(-2, partner.getSecurityState());
    }
}
