package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.quanorix.billing.localdb.LocalBillingDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Purchases through the billing stand-in (unpaid) and the signature check on stored purchases. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BillingPurchaseTest {

    @After
    public void tearDown() {
        BillingClient.clearTestData();
    }

    @Test
    public void purchaseFlowEndsUnpaidWithUserCanceled() throws Exception {
        BillingClient.addTestSkuDetails(new SkuDetails("{\"productId\":\"premium.monthly\",\"type\":\"subs\",\"price\":\"1.00\"}"));
        BillingManager manager = new BillingManager(RuntimeEnvironment.getApplication(),
                Collections.singletonList("premium.monthly"), "");
        Activity activity = Robolectric.buildActivity(Activity.class).get();

        AtomicReference<PurchaseResult> result = new AtomicReference<>();
        manager.launchPurchaseFlow(activity, "premium.monthly", null, "test").observeForever(result::set);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(result.get());
        assertEquals(PurchaseState.NONE, result.get().getState());
        assertEquals(BillingClient.BillingResponseCode.USER_CANCELED, result.get().getBillingResult().getStatusCode());
        assertEquals("premium.monthly", result.get().getProductId());
    }

    @Test
    public void storedPurchasesOnlyPassWithAValidSignature() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair keys = generator.generateKeyPair();
        String publicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);

        String signedJson = "{\"orderId\":\"order-1\",\"productId\":\"premium.yearly\",\"purchaseToken\":\"t1\",\"purchaseState\":0}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(signedJson.getBytes());
        Purchase signed = new Purchase(signedJson, Base64.encodeToString(signer.sign(), Base64.NO_WRAP));
        Purchase forged = new Purchase("{\"orderId\":\"order-2\",\"productId\":\"premium.yearly\",\"purchaseToken\":\"t2\",\"purchaseState\":0}",
                signed.getSignature());

        LocalBillingDatabase database = LocalBillingDatabase.getInstance(RuntimeEnvironment.getApplication());
        Thread writer = new Thread(() -> database.purchaseDao().replaceAll(Arrays.asList(signed, forged)));
        writer.start();
        writer.join();

        AtomicReference<List<Purchase>> stored = new AtomicReference<>();
        database.purchaseDao().getPurchases(publicKey).observeForever(stored::set);
        for (int i = 0; i < 100 && stored.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(stored.get());
        assertEquals(1, stored.get().size());
        assertEquals("order-1", stored.get().get(0).getOrderId());
    }
}
