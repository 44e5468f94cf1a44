/*
 * Prices in micros, preferring a positive introductory price; product 10,000,000 and current
 * 7,500,000 give (1 - 0.75) * 100 = 25 percent, truncated, and 0 if either is null.
 */
package unnamed;

import com.android.billingclient.api.SkuDetails;

public class SkuPriceComparator {
    public static float getPrice(SkuDetails details) {
        float price = details.getIntroductoryPriceAmountMicros();
        return price > 0.0f ? price : details.getPriceAmountMicros();
    }

    public static int discountPercent(SkuDetails product, SkuDetails current) {
        if (product == null || current == null) {
            return 0;
        }
        return (int) ((1.0f - (getPrice(current) / getPrice(product))) * 100);
    }
}
