/*
 * Holds one store product's id and price, with an optional introductory price that takes over when
 * its micros amount is positive, plus a position set through CountHolder. writeTo and readFrom
 * copy the same five fields under the same keys; position is not written.
 */
package unnamed;

public class ProductInfo2 implements CountHolder {
    public int position;
    public String itemId;
    public String price;
    public String introductoryPrice;
    public long priceMicros;
    public long introductoryPriceMicros;

    public ProductInfo2() {
    }

    public ProductInfo2(String itemId, String price, long priceMicros) {
        this.itemId = itemId;
        this.price = price;
        this.priceMicros = priceMicros;
    }

    public String getDisplayPrice() {
        // Example: with introductoryPriceMicros at 990000, introductoryPrice is returned; 0 or any
        // negative value falls back to price.
        return introductoryPriceMicros > 0 ? introductoryPrice : price;
    }

    public long getEffectivePriceMicros() {
        // Follows the same rule as getDisplayPrice, so the string and the amount always come from
        // the same pair.
        return introductoryPriceMicros > 0 ? introductoryPriceMicros : priceMicros;
    }

    public String getIntroductoryPrice() {
        return introductoryPrice;
    }

    @Override
    public void writeTo(ProfileWriter profileWriter) {
        // position is not written, so readFrom leaves it unchanged.
        SettingsStore config = new SettingsStore();

        config.putString("ITEM_ID", itemId);
        config.putString("ITEM_PRICE", price);
        config.putLong("ITEM_PRICE_IN_MICROS", priceMicros);

        config.putString("INTRODUCTORY_ITEM_PRICE", introductoryPrice);
        config.putLong("INTRODUCTORY_ITEM_PRICE_MICROS", introductoryPriceMicros);

        profileWriter.writeSettings(config);
    }

    @Override
    public void setCount(int count) {
        position = count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (ProductInfo2.class != obj.getClass())
            return false;

        ProductInfo2 otherInfo = (ProductInfo2) obj;

        // Equality uses itemId and the two micros amounts only; the price strings and position are
        // ignored. itemId.equals is called on this object, so its itemId must be set.
        return itemId.equals(otherInfo.itemId) &&
                priceMicros == otherInfo.priceMicros &&
                introductoryPriceMicros == otherInfo.introductoryPriceMicros;
    }

    @Override
    public int getCount() {
        return position;
    }

    @Override
    public void readFrom(ConfigProvider2 configProvider) {
        SettingsStore config = configProvider.getConfig();
        itemId = config.getString("ITEM_ID");
        price = config.getString("ITEM_PRICE");
        priceMicros = config.getLong("ITEM_PRICE_IN_MICROS");

        introductoryPrice = config.getString("INTRODUCTORY_ITEM_PRICE");
        introductoryPriceMicros = config.getLong("INTRODUCTORY_ITEM_PRICE_MICROS");
    }

    public long getIntroductoryPriceMicros() {
        return introductoryPriceMicros;
    }

    public String getItemId() {
        return itemId;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceMicros() {
        return priceMicros;
    }

    public void setIntroductoryPrice(String introductoryPrice, long introductoryPriceMicros) {
        // Sets both intro values together so the string and the amount stay paired; passing 0
        // micros makes getDisplayPrice fall back to price.
        this.introductoryPrice = introductoryPrice;
        this.introductoryPriceMicros = introductoryPriceMicros;
    }
}
