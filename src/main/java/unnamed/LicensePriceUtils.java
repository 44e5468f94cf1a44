/*
 * Price helpers for license products: a discount percentage rounded down to a step, a yearly
 * saving measured against twelve monthly payments, and lookup of a product by SKU in a list.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class LicensePriceUtils {
  public static String oneYearSku = SubscriptionType.LICENSE_ONE_YEAR.getValue();
  public static String renewOneYearSku = SubscriptionType.LICENSE_RENEW_ONE_YEAR.getValue();

  public static int calculateDiscount(long maxPrice, long price, int step) {
    int percent = 0;
    if (maxPrice > 0) {
      float discount = 0.0f;
      // Example: maxPrice 80, price 60 and step 10 give 100 - 75 = 25, then 25 - 25 % 10 = 20; a
      // maxPrice of 0 or less returns 0.
      discount = (100.0f - ((float) price / maxPrice) * 100);
      percent = ((int) discount) - ((int) discount % step);
    }
    return percent;
  }

  public static int calculateSaving(ProductInfo2 month, ProductInfo2 year) {
    int saving = 0;
    if (month != null && year != null) {
      if (month.getPriceMicros() > 0 && year.getPriceMicros() > 0) {
        // Example: monthly 10,000,000 micros and effective yearly 90,000,000 give (1 - 90/120) *
        // 100 = 25; a null product or a price of 0 or less in either gives 0.
        saving = (int) ((1.0f - year.getEffectivePriceMicros() / (month.getPriceMicros() * 12.0f)) * 100.0f);
      }
    }
    return saving;
  }

  public static ProductInfo2 findBySku(List<ProductInfo2> products, String sku) {
    Iterator<ProductInfo2> iterator = products.iterator();
    // Returns the first product whose item id equals sku, or null when nothing matches or the list
    // is empty.
    ProductInfo2 result = null;
    while (iterator.hasNext()) {
      ProductInfo2 product = iterator.next();
      if (sku.equals(product.getItemId())) {
        result = product;
        break;
      }
    }
    return result;
  }

  public static ProductInfo2 findOneYear(List<ProductInfo2> products) {
    return findBySku(products, oneYearSku);
  }

  public static ProductInfo2 findRenewOneYear(List<ProductInfo2> products) {
    return findBySku(products, renewOneYearSku);
  }
}
