package com.quanorix.ems2.tele2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import ecpserver.EcpServer;
import unnamed.EcpClient;
import unnamed.ItemGroup;
import unnamed.KeyValueConfig;
import unnamed.PromoCodeRequest;
import unnamed.ReportUploader;
import unnamed.SeparatedPair;
import unnamed.SupportUploadTask;

/**
 * The jobs that talk to the vendor's server, against its stand-in (stubs/ecpserver) on this machine: the
 * app's server setting points at it, as the start sets it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppStartSetUp.SetUpApplication.class)
public class VendorServerJobsTest {
    public EcpServer server;

    @Before
    public void startServer() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        server = EcpStandIn.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void aSupportRequestIsReceived() {
        assertTrue(new SupportUploadTask(null).upload("issue description", null));

        assertEquals(1, server.received("support-request").size());
    }

    @Test
    public void aSampleIsUploadedThroughTheProxySettingAndKept() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sample.bin");
        Files.write(file.toPath(), "sample bytes".getBytes(StandardCharsets.UTF_8));

        KeyValueConfig reply = new ReportUploader().post(new ItemGroup(file.getPath(),
                Collections.singletonList(new SeparatedPair("name", "sample.apk"))));

        assertTrue(reply.isChsReplyValid());
        assertEquals("sample.apk", server.samples.get(0).fields.get("name"));
        assertEquals("sample bytes", new String(Files.readAllBytes(server.samples.get(0).file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aPromoCodeIsRefusedByTheServer() {
        PromoCodeRequest request = new PromoCodeRequest(null);
        EcpClient.getInstance().execute(request);

        assertEquals(Long.parseLong(EcpServer.REFUSED, 16), request.getResponse().getErrorCode());
        assertEquals(1, server.received("get-promo-code").size());
    }
}
