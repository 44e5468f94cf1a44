package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SpecialOffersTest {

    private static CountryFilter offerData(String sku, long start, long end) {
        CountryFilter data = new CountryFilter();
        data.setRegionCode("spring");
        data.setDisplayName(sku);
        data.setStartTime(start);
        data.setEndTime(end);
        return data;
    }

    /** An offer is shown only in its window, for a product the store lists, until it is bought. */
    @Test
    public void offerIsActiveInItsWindowForAListedProductNotYetBought() throws Exception {
        long now = System.currentTimeMillis();
        StandardOffer offer = new StandardOffer();
        offer.setData(offerData("eset.gp.subscription.yearly.special", now - 60000, now + 3600000));

        offer.setSkuDetails(Collections.singletonList(new SkuDetails("{\"productId\":\"eset.gp.subscription.yearly\"}")));
        assertFalse("product not listed by the store", offer.isActive());

        offer.setSkuDetails(Collections.singletonList(new SkuDetails("{\"productId\":\"eset.gp.subscription.yearly.special\"}")));
        assertTrue(offer.isActive());

        offer.setPurchased(true);
        assertFalse("already bought", offer.isActive());

        offer.setPurchased(false);
        offer.setData(offerData("eset.gp.subscription.yearly.special", now + 3600000, now + 7200000));
        offer.setSkuDetails(Collections.singletonList(new SkuDetails("{\"productId\":\"eset.gp.subscription.yearly.special\"}")));
        assertFalse("window not open yet", offer.isActive());
    }
}
